package edu.brarono;

import edu.Application;

/**
 * The Ellipse node forms an elliptical shape with the given x and y radii
 * and centered at its x and y coordinates.
 */
public class Ellipse extends Shape
{
	private final javafx.scene.shape.Ellipse ellipse;

	/**
	 * Constructor makes a circle with specifying the desired radius
	 * with the center coordinates set to the origin (0.0, 0.0)
	 *
	 * @param radius The ellipse radius
	 */
	public Ellipse(double radius)
	{
		// Equal radii give a circle shape. radiusX and radiusY can still be changed separately
		// afterwards.
		this(new javafx.scene.shape.Ellipse(radius, radius));
	}

	/**
	 * Constructor makes a circle specifying the desired center coordinates
	 *
	 * @param x The x-coordinate of the circle center
	 * @param y The y-coordinate of the circle center
	 * @param radius The ellipse radius
	 */
	public Ellipse(double x, double y, double radius)
	{
		// The center goes into the layout offsets, so the JavaFX centerX and centerY stay 0.
		this(new javafx.scene.shape.Ellipse(radius, radius));
		ellipse.setLayoutX(x);
		ellipse.setLayoutY(y);
	}

	/**
	 * Constructor makes an ellipse specifying the desired radiuses, with the center coordinates
	 * set to the origin (0.0, 0.0)
	 *
	 * @param radiusX The x-radius of the ellipse
	 * @param radiusY The y-radius of the ellipse
	 */
	public Ellipse(double radiusX, double radiusY)
	{
		// Two arguments mean two radii, not a position. A position needs the three- or
		// four-argument form.
		this(new javafx.scene.shape.Ellipse(radiusX, radiusY));
	}

	/**
	 * Constructor makes an ellipse specifying the desired radiuses and center coordinates
	 *
	 * @param x The x-coordinate of the ellipse center
	 * @param y The y-coordinate of the ellipse center
	 * @param radiusX The x-radius of the ellipse
	 * @param radiusY The y-radius of the ellipse
	 */
	public Ellipse(double x, double y, double radiusX, double radiusY)
	{
		// The ellipse is built at the local origin and then placed by layout offsets, as in the
		// other positioned constructors.
		this(new javafx.scene.shape.Ellipse(radiusX, radiusY));
		ellipse.setLayoutX(x);
		ellipse.setLayoutY(y);
	}

	/**
	 * Package-private so PhEllipse can pass in a physics-backed ellipse.
	 */
	Ellipse(javafx.scene.shape.Ellipse ellipse)
	{
		super(ellipse);
		this.ellipse = ellipse;
	}

	/**
	 * The horizontal radius of the ellipse.
	 *
	 * @return The ellipse's horizontal radius
	 */
	public double getRadiusX()
	{
		return ellipse.getRadiusX();
	}

	/**
	 * The vertical radius of the ellipse.
	 *
	 * @return The ellipse's vertical radius
	 */
	public double getRadiusY()
	{
		return ellipse.getRadiusY();
	}

	/** Sets the radiuses of the ellipse. */
	public void setRadius(double radius)
	{
		// Both radii are set inside one submitted action, so the ellipse goes straight to a circle
		// shape.
		Application.runSynchronized(() ->
		{
			ellipse.setRadiusX(radius);
			ellipse.setRadiusY(radius);
		});
	}

	/**
	 * The horizontal radius of the ellipse.
	 *
	 * @param radiusX The ellipse's horizontal radius
	 */
	public void setRadiusX(double radiusX)
	{
		Application.runSynchronized(() ->
		{
			ellipse.setRadiusX(radiusX);
		});
	}

	/**
	 * The vertical radius of the ellipse.
	 *
	 * @param radiusY The ellipse's vertical radius
	 */
	public void setRadiusY(double radiusY)
	{
		Application.runSynchronized(() ->
		{
			ellipse.setRadiusY(radiusY);
		});
	}

	@Override
	public String toString()
	{
		return new StringBuilder().append(this.getClass().getName()).append(":\nx:\t\t\t")
				.append(getX()).append("\ny:\t\t\t")
				.append(getY()).append("\nradiusX:\t\t")
				.append(getRadiusX()).append("\nradiusY:\t\t")
				.append(getRadiusY()).append("\nopacity:\t\t")
				.append(getOpacity()).append("\nrotation:\t\t")
				.append(getRotation()).append("\nscaling:\t\t")
				.append(getXScaling()).toString();
	}
}
