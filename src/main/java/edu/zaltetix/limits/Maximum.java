/*
 * Caches a maximum force and a maximum torque for a physics joint and keeps them in step with
 * whichever joint the world-joint property holds. The Container listens to that property and
 * pushes or adopts values on each change. The default setters write the cache under
 * Application.runSynchronized and forward to the live joint if present. The getters read the
 * cache.
 */
package edu.zaltetix.limits;

import edu.Application;
import edu.World;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public interface Maximum<J extends org.dyn4j.dynamics.joint.Joint & Maximum.Joint> {
	public static interface Joint {
		public abstract double getMaximumForce();
		
		public abstract double getMaximumTorque();
		
		public abstract void setMaximumForce(double maximumForce);
		
		public abstract void setMaximumTorque(double maximumTorque);
	}
	
	public static class Container<J extends org.dyn4j.dynamics.joint.Joint & Maximum.Joint> extends World.Joint<J> 
			implements ChangeListener<World.Joint.WorldJoint<J>> {
		private double maximumForce;
		
		private double maximumTorque;
		
		public Container(World.Joint.ReadOnlyWorldJointProperty<J> worldjoint, double maximumForce, double maximumTorque) {
			super(worldjoint);
			this.maximumForce = maximumForce;
			this.maximumTorque = maximumTorque;
			// Registering first and then calling changed with the current value means a joint
			// already present at construction is synchronised, not only joints set later.
			worldjoint.addListener(this);
			Application.runSynchronized(() -> changed(worldjoint, null, worldjoint.get()));
		}

		@Override
		public void changed(ObservableValue<? extends World.Joint.WorldJoint<J>> observable, 
				World.Joint.WorldJoint<J> oldValue, World.Joint.WorldJoint<J> newValue) {
			if (newValue == null) {
				return;
			}
			
			// NaN marks an unset value. It is replaced by the joint's own maximum force, so a
			// container built with NaN takes over the joint's value instead of overwriting it.
			if (Double.isNaN(this.maximumForce)) {
				this.maximumForce = newValue.joint.getMaximumForce();
			} else {
				newValue.joint.setMaximumForce(maximumForce);
			}
			
			if (Double.isNaN(this.maximumTorque)) {
				this.maximumTorque = newValue.joint.getMaximumTorque();
			} else {
				newValue.joint.setMaximumTorque(maximumTorque);
			}
		}
		
		private World.Joint.WorldJoint<J> getWorldJoint() {
			return this.worldjoint.get();
		}
	}
	
	public abstract Container<J> getMaximum(); 
	
	public default double getMaximumForce() {
		return this.getMaximum().maximumForce;
	}
	
	public default double getMaximumTorque() {
		return this.getMaximum().maximumTorque;
	}
	
	public default void setMaximumForce(double maximumForce) {
		Application.runSynchronized(() -> {
			Container<J> container = getMaximum();
			container.maximumForce = maximumForce;
			
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if (wj != null) { 
				wj.joint.setMaximumForce(maximumForce);
			}
		});
	}
	
	public default void setMaximumTorque(double maximumTorque) {
		Application.runSynchronized(() -> {
			Container<J> container = getMaximum();
			container.maximumTorque = maximumTorque;
			
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if (wj != null) { 
				wj.joint.setMaximumTorque(maximumTorque);
			}
		});
	}
}
