/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx.shape;

import de.dyn4jfx.PhObject;

import javafx.scene.shape.Ellipse;

/**
 * An ellipse whose body is an ellipse of its radii.
 */
public class PhEllipse extends Ellipse {
	public final PhObject<PhEllipse> physics;

	public PhEllipse(double radiusX, double radiusY) {
		super(radiusX, radiusY);
		physics = new PhObject<>(this, e -> e.ellipse(getCenterX(), getCenterY(), getRadiusX(), getRadiusY()));
	}
}
