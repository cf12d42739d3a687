/*
 * Keeps whether the lower and upper limits are enabled, on top of the limit values held by
 * Limits.Container, and mirrors this onto whichever physics joint the world-joint property holds.
 * The Container is the cached state. The default getters read that cache. The default setters
 * update it inside Application.runSynchronized, then forward the change to the live joint if one
 * exists. When a new joint arrives, changed copies the cached flags onto it and either pushes or
 * adopts each limit value.
 */
package edu.zaltetix.limits;

import edu.Application;
import edu.World;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public interface LimitsEnableable<J extends org.dyn4j.dynamics.joint.Joint & LimitsEnableable.Joint> extends Limits<J> {
	public static interface Joint extends Limits.Joint, EqualLimits {
		public abstract boolean isLowerLimitEnabled();
		
		public abstract boolean isUpperLimitEnabled();
		
		public abstract void setLimitsEnabled(boolean enable);
		
		public abstract void setLimitsEnabled(double lowerLimit, double upperLimit);

		public abstract void setLowerLimitEnabled(boolean enable);
		
		public abstract void setUpperLimitEnabled(boolean enable);
	}
	
	public static abstract class Container<J extends org.dyn4j.dynamics.joint.Joint & LimitsEnableable.Joint> extends Limits.Container<J> implements ChangeListener<World.Joint.WorldJoint<J>> {
		protected boolean lowerLimitEnabled;
		protected boolean upperLimitEnabled;
		
		public Container(World.Joint.ReadOnlyWorldJointProperty<J> worldjoint, boolean lowerLimitEnabled, boolean upperLimitEnabled,
				double lowerLimit, double upperLimit) {
			super(worldjoint, lowerLimit, upperLimit);
			this.lowerLimitEnabled = lowerLimitEnabled;
			this.upperLimitEnabled = upperLimitEnabled;
		}
		
		/**
		 * Runs for each new joint value; null means no joint is attached, so nothing is copied. A
		 * NaN limit means no value was chosen yet, so the joint's own limit is adopted into the
		 * cache. For example, a lowerLimit of NaN becomes the joint's current lower limit, and
		 * from then on that number is pushed to any later joint.
		 */
		@Override
		public void changed(ObservableValue<? extends World.Joint.WorldJoint<J>> observable, 
				World.Joint.WorldJoint<J> oldValue, World.Joint.WorldJoint<J> newValue) {
			if (newValue == null) {
				return;
			}
			
			newValue.joint.setLowerLimitEnabled(this.lowerLimitEnabled);
			newValue.joint.setUpperLimitEnabled(this.upperLimitEnabled);
			
			if (Double.isNaN(this.lowerLimit)) {
				this.lowerLimit = newValue.joint.getLowerLimit();
			} else {
				newValue.joint.setLowerLimit(this.lowerLimit);
			}
			
			if (Double.isNaN(this.upperLimit)) {
				this.upperLimit = newValue.joint.getUpperLimit();
			} else {
				newValue.joint.setUpperLimit(this.upperLimit);
			}
		}
	}

	@Override
	public abstract LimitsEnableable.Container<J> getLimits();
	
	public default boolean isLowerLimitEnabled() {
		return this.getLimits().lowerLimitEnabled;
	}
	
	public default boolean isUpperLimitEnabled() {
		return this.getLimits().upperLimitEnabled;
	}
	
	/**
	 * Sets both cached flags before touching the joint, so a joint attached later still receives
	 * the value through changed.
	 */
	public default void setLimitsEnabled(boolean enable) {
		Application.runSynchronized(() -> {
			LimitsEnableable.Container<J> container = getLimits();
			container.lowerLimitEnabled = enable;
			container.upperLimitEnabled = enable;
			
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if (wj != null) { 
				wj.joint.setLimitsEnabled(enable);
			}
		});
	}
	
	public default void setLowerLimitEnabled(boolean enable) {
		Application.runSynchronized(() -> {
			LimitsEnableable.Container<J> container = getLimits();
			container.lowerLimitEnabled = enable;
			
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if (wj != null) { 
				wj.joint.setLowerLimitEnabled(enable);
			}
		});
	}
	
	public default void setUpperLimitEnabled(boolean enable) {
		Application.runSynchronized(() -> {
			LimitsEnableable.Container<J> container = getLimits();
			container.upperLimitEnabled = enable;
			
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if (wj != null) { 
				wj.joint.setUpperLimitEnabled(enable);
			}
		});
	}
}
