/*
 * Extends the motor cache with a maximum motor force and syncs all three motor settings onto the
 * current physics joint. The Container registers itself on the world-joint property and runs
 * changed once at construction. changed copies the enabled flag; for each number, it pushes the
 * cached value, or adopts the joint's value when the cache holds NaN.
 */
package edu.zaltetix.motor;

import edu.Application;
import edu.World;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public interface LinearMotor<J extends org.dyn4j.dynamics.joint.Joint & LinearMotor.Joint> extends Motor<J> {
	public static interface Joint extends Motor.Joint {
		public abstract double getMaximumMotorForce();
		
		public abstract void setMaximumMotorForce(double maximumMotorForce);
	}
	
	public static class Container<J extends org.dyn4j.dynamics.joint.Joint & LinearMotor.Joint> extends Motor.Container<J> 
			implements ChangeListener<World.Joint.WorldJoint<J>> {
		double maximumMotorForce;
		
		public Container(World.Joint.ReadOnlyWorldJointProperty<J> worldjoint, boolean motorEnabled, double motorSpeed, 
				double maximumMotorForce) {
			super(worldjoint, motorEnabled, motorSpeed);
			this.maximumMotorForce = maximumMotorForce;
			worldjoint.addListener(this);
			Application.runSynchronized(() -> changed(worldjoint, null, worldjoint.get()));
		}
		
		/**
		 * Motor.Container has no listener of its own, so this method sets the motor-enabled flag
		 * and speed as well as the force.
		 */
		@Override
		public void changed(ObservableValue<? extends World.Joint.WorldJoint<J>> observable, World.Joint.WorldJoint<J> oldValue,
				World.Joint.WorldJoint<J> newValue) {
			if (newValue == null) {
				return;
			}
			
			newValue.joint.setMotorEnabled(this.motorEnabled);
			
			if (Double.isNaN(this.motorSpeed)) {
				this.motorSpeed = newValue.joint.getMotorSpeed();
			} else {
				newValue.joint.setMotorSpeed(motorSpeed);
			}
			
			if (Double.isNaN(this.maximumMotorForce)) {
				this.maximumMotorForce = newValue.joint.getMaximumMotorForce();
			} else {
				newValue.joint.setMaximumMotorForce(maximumMotorForce);
			}
		}
	}
	
	public default double getMaximumMotorForce() {
		return this.getMotor().maximumMotorForce;
	}

	@Override
	public abstract LinearMotor.Container<J> getMotor();
	
	/**
	 * Cache first, then joint: with no joint attached only the cache changes, and changed applies
	 * it later.
	 */
	public default void setMaximumMotorForce(double maximumMotorForce) {
		Application.runSynchronized(() -> {
			LinearMotor.Container<J> container = this.getMotor();
			container.maximumMotorForce = maximumMotorForce;
			
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if (wj != null) { 
				wj.joint.setMaximumMotorForce(maximumMotorForce);
			}
		});
	}
}
