/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.geometry.Point2D;
import javafx.scene.Group;
import javafx.scene.Node;

import org.dyn4j.geometry.Convex;

/**
 * A group whose physics members form one rigid body, each placed by its pose in the group.
 */
public class PhGroup extends Group {
	public final PhScene.PhElement<PhGroup> physics;

	public PhGroup() {
		physics = new PhScene.PhElement<>(this, PhGroup::createShapes);
		getChildren().addListener((ListChangeListener<Node>) change -> physics.recreateFixtures());
		physics.recreateFixtures();
	}

	private static List<Convex> createShapes(PhScene.PhElement<?> group) {
		List<Convex> shapes = new ArrayList<>();
		for (Node child : ((Group) group.node).getChildren()) {
			PhScene.PhElement<?> member = (PhScene.PhElement<?>) child.getProperties().get(PhScene.PhElement.class);
			if (member == null) continue;
			member.metersPerPixel = group.metersPerPixel;
			Point2D center = child.localToParent(member.layoutCenterX.get(), member.layoutCenterY.get());
			for (Convex convex : member.createShapes()) {
				convex.rotate(Math.toRadians(child.getRotate()));
				convex.translate(group.point(center.getX(), center.getY()));
				shapes.add(convex);
			}
		}
		return shapes;
	}
}
