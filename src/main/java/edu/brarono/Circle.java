package edu.brarono;

import edu.Application;

/**
 * The Circle node forms a circular shape with the given radius and centered
 * at its x and y coordinates.
 */
public class Circle extends Shape
{
	private final javafx.scene.shape.Circle circle;

	/**
	 * Constructor makes a circle with specifying the desired radius
	 * with the center coordinates set to the origin (0.0, 0.0)
	 *
	 * @param radius The circle radius
	 */
	public Circle(double radius)
	{
		// Centered at the local origin with no layout offset.
		this(new javafx.scene.shape.Circle(radius));
	}

	/**
	 * Constructor makes a circle specifying the desired center coordinates
	 *
	 * @param x The x-coordinate of the circle center
	 * @param y The y-coordinate of the circle center
	 * @param radius The circle radius
	 */
	public Circle(double x, double y, double radius)
	{
		// The center goes into the layout offsets, so the JavaFX centerX and centerY stay 0.
		this(new javafx.scene.shape.Circle(radius));
		circle.setLayoutX(x);
		circle.setLayoutY(y);
	}

	/**
	 * Package-private so PhCircle can pass in a physics-backed circle.
	 */
	Circle(javafx.scene.shape.Circle circle)
	{
		super(circle);
		this.circle = circle;
	}

	/** Defines the radius of the circle. */
	public double getRadius()
	{
		return circle.getRadius();
	}

	/** Sets the radius of the circle. */
	public void setRadius(double radius)
	{
		Application.runSynchronized(() ->
		{
			circle.setRadius(radius);
		});
	}

	@Override
	public String toString()
	{
		return new StringBuilder().append(this.getClass().getName()).append(":\nx:\t\t\t")
				.append(getX()).append("\ny:\t\t\t")
				.append(getY()).append("\nradius:\t\t\t")
				.append(getRadius()).append("\nopacity:\t\t")
				.append(getOpacity()).append("\nrotation:\t\t")
				.append(getRotation()).append("\nscaling:\t\t")
				.append(getXScaling()).toString();
	}
}
