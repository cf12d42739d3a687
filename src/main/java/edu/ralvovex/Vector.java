package edu.ralvovex;

import javafx.geometry.Point2D;

import org.dyn4j.geometry.Vector2;

/**
 * A two-dimensional vector or point, in pixels.
 */
public class Vector {
	public double x;
	public double y;

	public Vector(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Vector(Point2D point) {
		this(point.getX(), point.getY());
	}

	public Vector(Vector2 vector) {
		this(vector.x, vector.y);
	}

	/**
	 * Scales a dyn4j vector, e.g. from meters to pixels with the pixels per meter.
	 */
	public Vector(Vector2 vector, double scale) {
		this(vector.x * scale, vector.y * scale);
	}
}
