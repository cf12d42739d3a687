/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx.shape;

import de.dyn4jfx.PhObject;

import javafx.scene.shape.Polygon;

/**
 * A polygon whose body is the polygon of its points, decomposed into convex pieces when concave.
 */
public class PhPolygon extends Polygon {
	public final PhObject<PhPolygon> physics;

	public PhPolygon(double[] points) {
		super(points);
		physics = new PhObject<>(this, e -> e.polygon(getPoints().stream().mapToDouble(Double::doubleValue).toArray()));
	}
}
