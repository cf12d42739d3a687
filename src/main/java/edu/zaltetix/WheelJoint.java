/*
 * Connects a wheel body to a chassis body with a dyn4j wheel joint that a Creator builds once a
 * World is available, and the base class holds that joint in its worldjoint property. The motor
 * and spring containers share the property, so their settings exist before the joint does. The
 * getters query the live joint and return 0 when there is none, turning radians into degrees and
 * meters into pixels.
 */
package edu.zaltetix;

import edu.Physics;
import edu.World;
import edu.ralvovex.Vector;
import edu.zaltetix.motor.RadialMotor;
import edu.zaltetix.spring.OptionalSpring;
import edu.zaltetix.spring.Spring;

import java.util.function.Function;

import org.dyn4j.dynamics.Body;
import org.dyn4j.geometry.Vector2;

public final class WheelJoint
extends edu.zaltetix.Joint<WheelJoint.Joint>
implements OptionalSpring<WheelJoint.Joint>, RadialMotor<WheelJoint.Joint>
{
	/**
	 * Defaults for the containers: the motor starts off with zero speed and zero maximum torque,
	 * and the spring starts at 8 hertz with no damping.
	 */
	private static final double MAXIMUM_MOTOR_TORQUE = 0.0;	// newton meters.
	private static final double DAMPING_RATIO = 0.0;
	private static final double FREQUENCY = 8.0;	// hertz.
	private static final double MOTOR_SPEED = 0;
	private static final boolean MOTOR_ENABLED = false;

	/**
	 * Holds the two nodes, the anchor data and the axis until a World exists; the axis reaches
	 * dyn4j unchanged, with no pixel conversion.
	 */
	private static class Creator
	extends World.Joint.SingleAnchorJointCreator
	implements Function<World, WheelJoint.Joint>
	{
		private final Vector2 axis;

		private Creator(Physics node1, double anchor1X, double anchor1Y, Physics node2, double x, double y)
		{
			super(node1, anchor1X, anchor1Y, node2);
			this.axis = new Vector2(x, y);
		}

		private Creator(Physics node1, Physics node2, double x, double y)
		{
			super(node1, node2);
			this.axis = new Vector2(x, y);
		}

		private Creator(Physics node1, Physics node2, double anchor2X, double anchor2Y, double x, double y)
		{
			super(node1, node2, anchor2X, anchor2Y);
			this.axis = new Vector2(x, y);
		}

		/**
		 * The anchor comes from the inherited anchor1 function evaluated for this world, and both
		 * bodies are the nodes' physics roots.
		 */
		@Override
		public Joint apply(World world)
		{
			return new Joint(
					this.node1.getPhysicsRoot(),
					this.node2.getPhysicsRoot(),
					this.anchor1.apply(world),
					this.axis
					);
		}
	}

	/**
	 * Adds the OptionalSpring.Joint and RadialMotor.Joint interfaces to the dyn4j wheel joint, so
	 * the generic containers can accept it.
	 */
	static class Joint
	extends org.dyn4j.dynamics.joint.WheelJoint
	implements OptionalSpring.Joint, RadialMotor.Joint
	{
		private Joint(Body body1, Body body2, Vector2 anchor, Vector2 axis)
		{
			super(body1, body2, anchor, axis);
		}
	}

	private final Vector axis;
	private final RadialMotor.Container<WheelJoint.Joint> motor;
	private final Spring.Container<WheelJoint.Joint> spring;

	/**
	 * The containers read this.worldjoint, which exists only once the base constructor has run.
	 * Every public constructor ends here, with the same axis for the Creator and the stored
	 * Vector.
	 */
	private WheelJoint(Function<World, Joint> worldToWheelJointFunction, Physics wheel, Physics frame, double axisX, double axisY)
	{
		super(worldToWheelJointFunction, wheel, frame);
		this.axis = new Vector(axisX, axisY);
		this.motor = new RadialMotor.Container<>(this.worldjoint, WheelJoint.MOTOR_ENABLED, WheelJoint.MOTOR_SPEED, WheelJoint.MAXIMUM_MOTOR_TORQUE);
		this.spring = new Spring.Container<>(this.worldjoint, WheelJoint.FREQUENCY, WheelJoint.DAMPING_RATIO);
	}

	public WheelJoint(Physics wheel, double anchorWheelX, double anchorWheelY, Physics chassis, double axisX, double axisY)
	{
		this(new Creator(wheel, anchorWheelX, anchorWheelY, chassis, axisX, axisY), wheel, chassis, axisX, axisY);
	}

	public WheelJoint(Physics wheel, Physics chassis, double axisX, double axisY)
	{
		this(new Creator(wheel, chassis, axisX, axisY), wheel, chassis, axisX, axisY);
	}

	public WheelJoint(Physics wheel, Physics chassis, double anchorChassisX, double anchorChassisY, double axisX, double axisY)
	{
		this(new Creator(wheel, chassis, anchorChassisX, anchorChassisY, axisX, axisY), wheel, chassis, axisX, axisY);
	}

	/**
	 * Converts radians to degrees, so 3.1416 rad/s is reported as about 180.
	 */
	public double getAngularSpeed()
	{
		World.Joint.WorldJoint<WheelJoint.Joint> wj = this.worldjoint.get();
		return wj != null ? Math.toDegrees(wj.joint.getAngularSpeed()) : 0.0;
	}

	public double getAngularTranslation()
	{
		World.Joint.WorldJoint<WheelJoint.Joint> wj = this.worldjoint.get();
		return wj != null ? Math.toDegrees(wj.joint.getAngularTranslation()) : 0.0;
	}

	public Vector getAxis()
	{
		return this.axis;
	}

	/**
	 * Unlike getLinearTranslation, the value is passed on without scaling by pixels per meter.
	 */
	public double getLinearSpeed()
	{
		World.Joint.WorldJoint<WheelJoint.Joint> wj = this.worldjoint.get();
		return wj != null ? wj.joint.getLinearSpeed() : 0.0;
	}

	/**
	 * For example, 0.25 m at 100 pixels per meter is returned as 25.
	 */
	public double getLinearTranslation()
	{
		World.Joint.WorldJoint<WheelJoint.Joint> wj = this.worldjoint.get();
		// In pixels, as every length here is.
		return wj != null ? wj.joint.getLinearTranslation() * wj.world.getPixelsPerMeter() : 0.0;
	}

	/**
	 * @return An object associated to this joint acting as a "motor", providing
	 * enabling and speed setting methods.
	 */
	@Override
	public RadialMotor.Container<WheelJoint.Joint> getMotor()
	{
		return this.motor;
	}

	/**
	 * @return An object associated to this joint acting as a "spring", providing
	 * frequency and damping ratio setting methods.
	 */
	@Override
	public Spring.Container<WheelJoint.Joint> getSpring()
	{
		return this.spring;
	}
}
