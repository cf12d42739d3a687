package edu.brarono;

import edu.Application;

/**
 * A rectangle with specified width and height, whose upper-left corner is at (x, y).
 */
public class Rectangle extends Shape {
	
	/** 
	 * The wrapped JavaFX rectangle.
	 */
	private final javafx.scene.shape.Rectangle rectangle;

	/**
	 * Build a square (or a rectangle) of specified side 'length' (or width and height),
	 * whose upper-left corner is at scene center position.
	 * @param length the square side length.
	 */
	public Rectangle(final double length) {
		this(new javafx.scene.shape.Rectangle(length, length));
	}

	/**
	 * Build a square (or a rectangle) of specified side 'length' (or width and height),
	 * whose upper-left corner is at scene center position.
	 * @param width the square width.
	 * @param height the square height.
	 */
	public Rectangle(final double width, final double height) {
		this(new javafx.scene.shape.Rectangle(width, height));
	}

	/**
	 * Build a square (or a rectangle) of specified side 'length' (or width and height),
	 * whose upper-left corner is at position centered at (x, y).
	 * @param x x upper-left corner coordinate.
	 * @param y y upper-left corner coordinate.
	 * @param length the square side length.
	 */
	public Rectangle(final double x, final double y, final double length) {
		this(new javafx.scene.shape.Rectangle(length, length));
		
		// The position is applied after wrapping, and the JavaFX rectangle keeps its own origin.
		super.shiftTo(x, y);
	}

	/**
	 * Build a square (or a rectangle) of specified side 'length' (or width and height),
	 * whose upper-left corner is at position centered at (x, y).
	 * @param x x upper-left corner coordinate.
	 * @param y y upper-left corner coordinate.
	 * @param width the square width.
	 * @param height the square height.
	 */
	public Rectangle(final double x, final double y, final double width, final double height) {
		this(new javafx.scene.shape.Rectangle(width, height));
		
		super.shiftTo(x, y);
	}

	/**
	 * Wrapper constructor.
	 * @param rectangle the rectangle to wrap.
	 */
	Rectangle(final javafx.scene.shape.Rectangle rectangle) {
		super(rectangle);
		// The typed reference gives width and height access that the base class field does not.
		this.rectangle = rectangle;
	}

	/**
	 * Returns the height of this rectangle.
	 * @return the actual height of this rectangle.
	 */
	public double getHeight() {
		return this.rectangle.getHeight();
	}

	/**
	 * Returns the width of this rectangle.
	 * @return the actual width of this rectangle.
	 */
	public double getWidth() {
		return this.rectangle.getWidth();
	}

	/**
	 * Sets the height of this rectangle to the specified value.
	 * @param height the new height of this rectangle.
	 */
	public void setHeight(final double height) {
		// Changes go through Application.runSynchronized, while the getters read the node
		// directly.
		Application.runSynchronized(() -> { 
			this.rectangle.setHeight(height); 
		});
	}

	/**
	 * Sets the width of this rectangle to the specified value.
	 * @param width the new width of this rectangle.
	 */
	public void setWidth(final double width) {
		Application.runSynchronized(() -> { 
			this.rectangle.setWidth(width); 
		});
	}

	@Override
	public String toString() {
		// Width and height are the unscaled values, and only the x scaling is printed.
		return new StringBuilder(this.getClass().getName()).append(":\nx:\t\t\t")
				.append(getX()).append("\ny:\t\t\t").append(getY()).append("\nwidth:\t\t\t")
				.append(getWidth()).append("\nheight:\t\t\t").append(getHeight())
				.append("\nopacity:\t\t").append(getOpacity()).append("\nrotation:\t\t")
				.append(getRotation()).append("\nscaling:\t\t").append(getXScaling()).toString();
	}
}
