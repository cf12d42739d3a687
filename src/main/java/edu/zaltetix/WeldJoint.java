/*
 * Fuses two physics nodes at one anchor with a dyn4j weld joint. It exposes an angle constraint
 * and an optional spring whose frequency and damping ratio both default to zero. A Creator builds
 * the engine joint for each World, and the nested Joint subclass adds the interfaces the two
 * containers use.
 */
package edu.zaltetix;

import edu.Physics;
import edu.World;
import edu.zaltetix.limits.AngleConstraint;
import edu.zaltetix.spring.OptionalSpring;
import edu.zaltetix.spring.Spring;

import java.util.function.Function;

import org.dyn4j.dynamics.Body;
import org.dyn4j.geometry.Vector2;

public class WeldJoint extends edu.zaltetix.Joint<WeldJoint.Joint>
		implements OptionalSpring<WeldJoint.Joint>, AngleConstraint<WeldJoint.Joint> {

	private static final double DAMPING_RATIO = 0.0, FREQUENCY = 0.0;
	private final AngleConstraint.Container<Joint> angleConstraint;
	/**
	 * Field initializers run after the superclass constructor, so worldjoint is already available
	 * here.
	 */
	private final Spring.Container<Joint> spring = new Spring.Container<>(worldjoint, FREQUENCY, DAMPING_RATIO);

	public WeldJoint(Physics node1, double anchorX, double anchorY, Physics node2) {
		this(new Creator(node1, anchorX, anchorY, node2), node1, node2);
	}

	public WeldJoint(Physics node1, Physics node2) {
		this(new Creator(node1, node2), node1, node2);
	}

	/**
	 * Unlike the first constructor, this one passes the coordinates to Creator as node 2's anchor.
	 */
	public WeldJoint(Physics node1, Physics node2, double anchorX, double anchorY) {
		this(new Creator(node1, node2, anchorX, anchorY), node1, node2);
	}

	private WeldJoint(Function<World, Joint> worldToWeldJointFunction, Physics node1, Physics node2) {
		super(worldToWeldJointFunction, node1, node2);
		angleConstraint = new AngleConstraint.Container<>(worldjoint);
	}

	@Override
	public AngleConstraint.Container<Joint> getAngleContraint() {
		return angleConstraint;
	}

	@Override
	public Spring.Container<Joint> getSpring() {
		return spring;
	}

	/**
	 * Its private constructor means only Creator creates it, giving the engine weld joint the
	 * interfaces the spring and angle containers need.
	 */
	static class Joint extends org.dyn4j.dynamics.joint.WeldJoint
			implements OptionalSpring.Joint, AngleConstraint.Joint {

		private Joint(Body body1, Body body2, Vector2 anchor) {
			super(body1, body2, anchor);
		}
	}

	private static class Creator extends World.Joint.SingleAnchorJointCreator implements Function<World, Joint> {

		public Creator(Physics node1, double anchor1X, double anchor1Y, Physics node2) {
			super(node1, anchor1X, anchor1Y, node2);
		}

		private Creator(Physics node1, Physics node2) {
			super(node1, node2);
		}

		private Creator(Physics node1, Physics node2, double anchor2X, double anchor2Y) {
			super(node1, node2, anchor2X, anchor2Y);
		}

		@Override
		public Joint apply(World world) {
			// The weld uses one point, the one anchor1 yields for this world.
			return new Joint(node1.getPhysicsRoot(), node2.getPhysicsRoot(), anchor1.apply(world));
		}
	}
}
