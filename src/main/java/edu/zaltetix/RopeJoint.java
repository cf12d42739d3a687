/*
 * Links two physics nodes with a dyn4j rope joint whose lower and upper distance limits both start
 * enabled, and draws the link through a node-to-node connector passed to LineJoint. Each public
 * constructor pairs a Creator, which builds the engine joint for a World from two anchors, with a
 * connector given the same anchors. Where an anchor is omitted, Creator's superclass and the
 * connector each decide that point.
 */
package edu.zaltetix;

import edu.Physics;
import edu.World;
import edu.zaltetix.limits.DistanceLimitsEnableable;
import edu.zaltetix.limits.LimitsEnableable;

import java.util.function.Function;

import org.dyn4j.dynamics.Body;
import org.dyn4j.geometry.Vector2;

public class RopeJoint extends LineJoint<RopeJoint.Joint>
		implements DistanceLimitsEnableable<RopeJoint.Joint> {

	/**
	 * Both distance limits start enabled.
	 */
	private static final boolean LOWER_LIMIT_ENABLED = true, UPPER_LIMIT_ENABLED = true;
	private final DistanceLimitsEnableable.Container<Joint> limits;

	public RopeJoint(Physics node1, double nodeAnchor1X, double nodeAnchor1Y, Physics node2) {
		this(new Creator(node1, nodeAnchor1X, nodeAnchor1Y, node2), node1, node2,
		     new NodeNodeConnector(node1, nodeAnchor1X, nodeAnchor1Y, node2));
	}

	public RopeJoint(Physics node1, double nodeAnchor1X, double nodeAnchor1Y, Physics node2,
	                 double nodeAnchor2X, double nodeAnchor2Y) {
		// This is the only constructor given both anchors, and it uses the edu.dravelix connector
		// directly with plain nodes from getNode; the others use the NodeNodeConnector that
		// accepts Physics nodes.
		this(new Creator(node1, nodeAnchor1X, nodeAnchor1Y, node2, nodeAnchor2X, nodeAnchor2Y), node1, node2,
		     new edu.dravelix.NodeNodeConnector(node1.getNode(), nodeAnchor1X, nodeAnchor1Y, node2.getNode(),
		                           nodeAnchor2X, nodeAnchor2Y));
	}

	public RopeJoint(Physics node1, Physics node2) {
		this(new Creator(node1, node2), node1, node2, new NodeNodeConnector(node1, node2));
	}

	public RopeJoint(Physics node1, Physics node2, double nodeAnchor2X, double nodeAnchor2Y) {
		this(new Creator(node1, node2, nodeAnchor2X, nodeAnchor2Y), node1, node2,
		     new NodeNodeConnector(node1, node2, nodeAnchor2X, nodeAnchor2Y));
	}

	private RopeJoint(Function<World, Joint> worldToRopeJointFunction, Physics node1, Physics node2,
	                  edu.dravelix.NodeNodeConnector connector) {
		super(worldToRopeJointFunction, connector, node1, node2);
		// Built after super returns so it can bind to the worldjoint the superclass sets up.
		limits = new DistanceLimitsEnableable.Container<>(worldjoint, LOWER_LIMIT_ENABLED, UPPER_LIMIT_ENABLED);
	}

	@Override
	public DistanceLimitsEnableable.Container<Joint> getLimits() {
		return limits;
	}

	/**
	 * Exists so the engine rope joint carries LimitsEnableable.Joint for the limits container; its
	 * private constructor means only Creator can build it.
	 */
	static class Joint extends org.dyn4j.dynamics.joint.RopeJoint implements LimitsEnableable.Joint {

		private Joint(Body body1, Body body2, Vector2 anchor, Vector2 axis) {
			super(body1, body2, anchor, axis);
		}
	}

	private static class Creator extends World.Joint.DoubleAnchorJointCreator implements Function<World, Joint> {

		public Creator(Physics node1, double anchor1X, double anchor1Y, Physics node2) {
			super(node1, anchor1X, anchor1Y, node2);
		}

		public Creator(Physics node1, double anchor1X, double anchor1Y, Physics node2, double anchor2X, double anchor2Y) {
			super(node1, anchor1X, anchor1Y, node2, anchor2X, anchor2Y);
		}

		private Creator(Physics node1, Physics node2) {
			super(node1, node2);
		}

		private Creator(Physics node1, Physics node2, double anchor2X, double anchor2Y) {
			super(node1, node2, anchor2X, anchor2Y);
		}

		@Override
		public Joint apply(World world) {
			// Both points come from the superclass's anchor functions evaluated for this world,
			// one per body.
			return new Joint(node1.getPhysicsRoot(), node2.getPhysicsRoot(), anchor1.apply(world), anchor2.apply(world));
		}
	}
}
