/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx.shape;

import de.dyn4jfx.PhObject;

import javafx.scene.shape.Line;

/**
 * A line whose body is the segment between its ends.
 */
public class PhLine extends Line {
	public final PhObject<PhLine> physics;

	public PhLine(double startX, double startY, double endX, double endY) {
		super(startX, startY, endX, endY);
		physics = new PhObject<>(this, e -> e.segment(getStartX(), getStartY(), getEndX(), getEndY()));
	}
}
