package edu.ralvovex;

import javafx.geometry.Rectangle2D;

/**
 * The rectangle of an image or video that is shown, in its own pixels.
 */
public class Viewport {
	public double x;
	public double y;
	public double width;
	public double height;

	public Viewport(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Viewport(Rectangle2D rectangle) {
		this(rectangle.getMinX(), rectangle.getMinY(), rectangle.getWidth(), rectangle.getHeight());
	}
}
