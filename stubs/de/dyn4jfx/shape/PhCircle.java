/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx.shape;

import de.dyn4jfx.PhObject;

import javafx.scene.shape.Circle;

/**
 * A circle whose body is a circle of its radius.
 */
public class PhCircle extends Circle {
	public final PhObject<PhCircle> physics;

	public PhCircle(double radius) {
		super(radius);
		physics = new PhObject<>(this, e -> e.circle(getCenterX(), getCenterY(), getRadius()));
	}
}
