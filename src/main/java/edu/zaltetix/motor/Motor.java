/*
 * Holds the cached motor-enabled flag and motor speed shared by the linear and radial motor
 * variants. The default accessors read the cache, and the setters update it under
 * Application.runSynchronized before forwarding to the live joint. Container has no listener here,
 * so subclasses must sync a newly attached joint themselves.
 */
package edu.zaltetix.motor;

import edu.Application;
import edu.World;

public interface Motor<J extends org.dyn4j.dynamics.joint.Joint & Motor.Joint> {
	public static interface Joint {
		public abstract double getMotorSpeed();
		
		public abstract boolean isMotorEnabled();
		
		public abstract void setMotorEnabled(boolean enable);
		
		public abstract void setMotorSpeed(double motorSpeed);
	}
	
	public static abstract class Container<J extends org.dyn4j.dynamics.joint.Joint & Motor.Joint> extends World.Joint<J> {
		/**
		 * Package-private so the subclass containers and default methods in this package can read
		 * and write them directly.
		 */
		boolean motorEnabled;
		double motorSpeed;
		
		Container(World.Joint.ReadOnlyWorldJointProperty<J> worldJoint, boolean motorEnabled, double motorSpeed) {
			super(worldJoint);
			this.motorEnabled = motorEnabled;
			this.motorSpeed = motorSpeed;
		}
		
		/**
		 * Returns null while no joint is attached, which is why every setter checks before
		 * forwarding.
		 */
		World.Joint.WorldJoint<J> getWorldJoint() {
			return this.worldjoint.get();
		}
	}
	
	public abstract Container<J> getMotor();
	
	public default double getMotorSpeed() {
		return this.getMotor().motorSpeed;
	}
	
	public default boolean isMotorEnabled() {
		return this.getMotor().motorEnabled;
	}
	
	public default void setMotorEnabled(boolean enable) {
		Application.runSynchronized(() -> {
			Container<J> container = this.getMotor();
			container.motorEnabled = enable;
			
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if (wj != null) {
				wj.joint.setMotorEnabled(enable);
			}
		});
	}
	
	public default void setMotorSpeed(double motorSpeed) {
		Application.runSynchronized(() -> {
			Container<J> container = this.getMotor();
			container.motorSpeed = motorSpeed;
			
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if (wj != null) {
				wj.joint.setMotorSpeed(motorSpeed);
			}
		});
	}
}
