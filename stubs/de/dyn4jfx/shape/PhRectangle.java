/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx.shape;

import de.dyn4jfx.PhObject;

import javafx.scene.shape.Rectangle;

/**
 * A rectangle whose body is a rectangle of its size.
 */
public class PhRectangle extends Rectangle {
	public final PhObject<PhRectangle> physics;

	public PhRectangle(double width, double height) {
		super(width, height);
		physics = new PhObject<>(this, e -> e.rectangle(getX(), getY(), getWidth(), getHeight()));
	}
}
