/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx.shape;

import java.util.ArrayList;
import java.util.List;

import de.dyn4jfx.PhObject;

import javafx.scene.shape.Arc;

import org.dyn4j.geometry.Convex;

/**
 * A circular arc whose body is its sector, made of convex pieces of at most 45 degrees.
 */
public class PhArc extends Arc {
	public final PhObject<PhArc> physics;

	public PhArc(double centerX, double centerY, double radiusX, double radiusY, double startAngle, double length) {
		super(centerX, centerY, radiusX, radiusY, startAngle, length);
		physics = new PhObject<>(this, e -> {
			List<Convex> shapes = new ArrayList<>();
			int pieces = (int) Math.ceil(Math.abs(getLength()) / 45);
			for (int i = 0; i < pieces; i++) {
				double a = Math.toRadians(getStartAngle() + getLength() * i / pieces);
				double b = Math.toRadians(getStartAngle() + getLength() * (i + 1) / pieces);
				shapes.addAll(e.polygon(getCenterX(), getCenterY(),
						getCenterX() + getRadiusX() * Math.cos(a), getCenterY() - getRadiusY() * Math.sin(a),
						getCenterX() + getRadiusX() * Math.cos((a + b) / 2), getCenterY() - getRadiusY() * Math.sin((a + b) / 2),
						getCenterX() + getRadiusX() * Math.cos(b), getCenterY() - getRadiusY() * Math.sin(b)));
			}
			return shapes;
		});
	}
}
