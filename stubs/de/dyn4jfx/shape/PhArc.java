/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx.shape;

import java.util.ArrayList;
import java.util.List;

import de.dyn4jfx.PhObject;

import javafx.scene.shape.Arc;
import javafx.scene.shape.ArcType;

import org.dyn4j.geometry.Convex;

/**
 * A circular arc whose body is the area it fills: its sector, made of convex pieces of at most 45
 * degrees, when its type is ROUND, else the part its chord cuts off.
 */
public class PhArc extends Arc {
	public final PhObject<PhArc> physics;

	public PhArc(double centerX, double centerY, double radiusX, double radiusY, double startAngle, double length) {
		super(centerX, centerY, radiusX, radiusY, startAngle, length);
		physics = new PhObject<>(this, e -> {
			int pieces = (int) Math.ceil(Math.abs(getLength()) / 45);
			double[] rim = new double[4 * pieces + 2];
			for (int i = 0; i <= 2 * pieces; i++) {
				double a = Math.toRadians(getStartAngle() + getLength() * i / (2 * pieces));
				rim[2 * i] = getCenterX() + getRadiusX() * Math.cos(a);
				rim[2 * i + 1] = getCenterY() - getRadiusY() * Math.sin(a);
			}
			if (getType() != ArcType.ROUND) return e.polygon(rim);
			List<Convex> shapes = new ArrayList<>();
			for (int i = 0; i < pieces; i++)
				shapes.addAll(e.polygon(getCenterX(), getCenterY(), rim[4 * i], rim[4 * i + 1], rim[4 * i + 2], rim[4 * i + 3], rim[4 * i + 4], rim[4 * i + 5]));
			return shapes;
		});
		typeProperty().addListener(o -> physics.recreateFixtures());
	}
}
