/*
 * Extends the motor cache with a maximum motor torque and keeps the enabled flag, speed and torque
 * in step with the current physics joint. Its Container listens to the world-joint property and
 * also runs changed once when built, so an existing joint is updated at once. The default setter
 * writes the cache under Application.runSynchronized, then forwards to the joint if one exists.
 */
package edu.zaltetix.motor;

import edu.Application;
import edu.World;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public interface RadialMotor<J extends org.dyn4j.dynamics.joint.Joint & RadialMotor.Joint> extends Motor<J> {
	public static interface Joint extends Motor.Joint {
		public abstract double getMaximumMotorTorque();
		
		public abstract void setMaximumMotorTorque(double maximumMotorTorque);
	}
	
	public static class Container<J extends org.dyn4j.dynamics.joint.Joint & RadialMotor.Joint> extends Motor.Container<J> 
			implements ChangeListener<World.Joint.WorldJoint<J>> {
		double maximumMotorTorque;
		
		public Container(World.Joint.ReadOnlyWorldJointProperty<J> worldjoint, boolean motorEnabled, double motorSpeed, 
				double maximumMotorTorque) {
			super(worldjoint, motorEnabled, motorSpeed);
			this.maximumMotorTorque = maximumMotorTorque;
			worldjoint.addListener(this);
			Application.runSynchronized(() -> changed(worldjoint, null, worldjoint.get()));
		}
		
		@Override
		public void changed(ObservableValue<? extends World.Joint.WorldJoint<J>> observable, World.Joint.WorldJoint<J> oldValue,
				World.Joint.WorldJoint<J> newValue) {
			if (newValue == null) {
				return;
			}
			
			newValue.joint.setMotorEnabled(this.motorEnabled);
			
			// A NaN speed or torque is an unset value: the joint's current number is read into the
			// cache. Otherwise the cached number overwrites the joint's.
			if (Double.isNaN(this.motorSpeed)) {
				this.motorSpeed = newValue.joint.getMotorSpeed();
			} else {
				newValue.joint.setMotorSpeed(motorSpeed);
			}
			
			if (Double.isNaN(this.maximumMotorTorque)) {
				this.maximumMotorTorque = newValue.joint.getMaximumMotorTorque();
			} else {
				newValue.joint.setMaximumMotorTorque(maximumMotorTorque);
			}
		}
	}
	
	public default double getMaximumMotorTorque() {
		return this.getMotor().maximumMotorTorque;
	}

	@Override
	public abstract RadialMotor.Container<J> getMotor();
	
	public default void setMaximumMotorTorque(double maximumMotorTorque) {
		Application.runSynchronized(() -> {
			RadialMotor.Container<J> container = this.getMotor();
			container.maximumMotorTorque = maximumMotorTorque;
			
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if (wj != null) { 
				// Reads back from the cache just written, which equals the maximumMotorTorque
				// argument.
				wj.joint.setMaximumMotorTorque(container.maximumMotorTorque);
			}
		});
	}
}
