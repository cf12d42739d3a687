/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx;

import java.util.List;
import java.util.function.Function;

import org.dyn4j.geometry.Convex;

/**
 * The body of a single physics node.
 */
public class PhObject<N extends javafx.scene.Node> extends PhScene.PhElement<N> {

	public PhObject(final N node, final Function<PhScene.PhElement<?>, List<Convex>> shapes) {
		super(node, shapes);
		recreateFixtures();
	}
}
