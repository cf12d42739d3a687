/*
 * Pins two physics nodes together at one point with a dyn4j revolute joint. It exposes an angle
 * constraint, angle limits and a rotary motor as containers bound to the shared worldjoint. A
 * Creator builds the engine joint for each World from a single anchor, and the nested Joint
 * subclass gives that engine joint the interfaces the containers work with.
 */
package edu.zaltetix;

import edu.Physics;
import edu.World;
import edu.zaltetix.limits.AngleConstraint;
import edu.zaltetix.limits.AngleLimitEnableable;
import edu.zaltetix.limits.LimitEnableable;
import edu.zaltetix.motor.RadialMotor;

import java.util.function.Function;

import org.dyn4j.dynamics.Body;
import org.dyn4j.geometry.Vector2;

public class RevoluteJoint extends edu.zaltetix.Joint<RevoluteJoint.Joint>
		implements AngleLimitEnableable<RevoluteJoint.Joint>, RadialMotor<RevoluteJoint.Joint> {

	/**
	 * Defaults: angle limits off, motor off with zero speed and zero maximum torque.
	 */
	private static final boolean LIMIT_ENABLED = false;
	private static final double MAXIMUM_MOTOR_TORQUE = 0.0;
	private static final boolean MOTOR_ENABLED = false;
	private static final double MOTOR_SPEED = 0.0;
	private final AngleConstraint.Container<Joint> angleConstraint;
	/**
	 * Field initializers run after the superclass constructor, so worldjoint is already set when
	 * these containers are built from it.
	 */
	private final AngleLimitEnableable.Container<Joint> limits = new AngleLimitEnableable.Container<>(worldjoint,
			LIMIT_ENABLED);
	private final RadialMotor.Container<Joint> motor = new RadialMotor.Container<>(worldjoint, MOTOR_ENABLED,
			MOTOR_SPEED, MAXIMUM_MOTOR_TORQUE);

	public RevoluteJoint(Physics node1, double anchor1X, double anchor1Y, Physics node2) {
		this(new Creator(node1, anchor1X, anchor1Y, node2), node1, node2);
	}

	public RevoluteJoint(Physics node1, Physics node2) {
		this(new Creator(node1, node2), node1, node2);
	}

	public RevoluteJoint(Physics node1, Physics node2, double anchor2X, double anchor2Y) {
		this(new Creator(node1, node2, anchor2X, anchor2Y), node1, node2);
	}

	private RevoluteJoint(Function<World, Joint> worldToRevoluteJointFunction, Physics node1, Physics node2) {
		super(worldToRevoluteJointFunction, node1, node2);
		// Built after super returns, for the same reason as the field initializers: it needs the
		// worldjoint the superclass sets up.
		angleConstraint = new AngleConstraint.Container<>(worldjoint);
	}

	@Override
	public AngleConstraint.Container<Joint> getAngleContraint() {
		return angleConstraint;
	}

	@Override
	public AngleLimitEnableable.Container<Joint> getLimits() {
		return limits;
	}

	@Override
	public RadialMotor.Container<Joint> getMotor() {
		return motor;
	}

	/**
	 * Subclasses the engine joint to add the interfaces the limit, motor and angle containers
	 * require; its private constructor means only Creator makes instances.
	 */
	static class Joint extends org.dyn4j.dynamics.joint.RevoluteJoint
			implements LimitEnableable.Joint, RadialMotor.Joint, AngleConstraint.Joint {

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
			// The engine joint gets one pivot, the point anchor1 yields for this world; when node
			// 2's coordinates are given, the superclass constructor handles them.
			return new Joint(node1.getPhysicsRoot(), node2.getPhysicsRoot(), anchor1.apply(world));
		}
	}
}
