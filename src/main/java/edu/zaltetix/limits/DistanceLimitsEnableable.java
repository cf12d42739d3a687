package edu.zaltetix.limits;

import edu.Application;
import edu.World;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Interface for joint supporting enabling of upper and lower limits, and limit setting
 * on distances.
 */
public interface DistanceLimitsEnableable<J extends org.dyn4j.dynamics.joint.Joint & LimitsEnableable.Joint>
extends LimitsEnableable<J>, EqualDistanceLimits<J>
{
	/**
	 * Keeps separate lower and upper enabled flags. Both flags are pushed to every newly attached
	 * joint.
	 */
	public static class Container<J extends org.dyn4j.dynamics.joint.Joint & LimitsEnableable.Joint>
	extends LimitsEnableable.Container<J>
	implements ChangeListener<World.Joint.WorldJoint<J>>
	{
		public Container(World.Joint.ReadOnlyWorldJointProperty<J> worldjoint, boolean lowerLimitEnabled, boolean upperLimitEnabled)
		{
			// Limits start as NaN, so the first attached joint's limits are adopted and converted
			// from meters to pixels.
			super(worldjoint, lowerLimitEnabled, upperLimitEnabled, Double.NaN, Double.NaN);
			worldjoint.addListener(this);
			Application.runSynchronized(() -> changed(worldjoint, null, worldjoint.get()));
		}

		@Override
		public void changed(ObservableValue<? extends World.Joint.WorldJoint<J>> observable, World.Joint.WorldJoint<J> oldValue, World.Joint.WorldJoint<J> newValue)
		{
			if(newValue != null)
			{
				// limits are kept in pixels, the joint works in meters
				double metersPerPixel = newValue.world.getMetersPerPixel();
				newValue.joint.setLowerLimitEnabled(this.lowerLimitEnabled);
				newValue.joint.setUpperLimitEnabled(this.upperLimitEnabled);
				// For example, at 0.02 m per pixel a joint lower limit of 1 m is stored as 50
				// pixels, and a stored 50 pixels is sent back as 1 m.
				// Both go in one call: dyn4j refuses a lower limit above the joint's current upper.
				if(Double.isNaN(this.lowerLimit))
					this.lowerLimit = newValue.joint.getLowerLimit() / metersPerPixel;
				if(Double.isNaN(this.upperLimit))
					this.upperLimit = newValue.joint.getUpperLimit() / metersPerPixel;
				newValue.joint.setLimits(this.lowerLimit * metersPerPixel, this.upperLimit * metersPerPixel);
			}
		}
	}

	@Override
	public DistanceLimitsEnableable.Container<J> getLimits();

	/**
	 * Sets both the lower and the upper limit to {@code limit} and enables them.
	 * 
	 * @param limit a limit, in pixels.
	 */
	default void setLimitsEnabled(double limit)
	{
		// Both flags and both bounds are set in the container, so getLowerLimit and getUpperLimit
		// both return limit afterwards. For example, 100 pixels at 0.01 m per pixel reaches the
		// joint as 1 m, passed once for both bounds.
		Application.runSynchronized(() -> {
			DistanceLimitsEnableable.Container<J> container = this.getLimits();
			container.lowerLimitEnabled = true;
			container.upperLimitEnabled = true;
			container.lowerLimit = limit;
			container.upperLimit = limit;
			// With no joint, the stored flags and pixels are applied by changed() when one
			// attaches.
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
				wj.joint.setLimitsEnabled(limit * wj.world.getMetersPerPixel());
		});
	}

	/**
	 * Sets lower and upper limit and enables them.
	 * 
	 * @param lowerLimit a lower limit, in pixels.
	 * @param upperLimit an upper limit, in pixels.
	 */
	default void setLimitsEnabled(double lowerLimit, double upperLimit)
	{
		// Same as the single-value form, but the bounds are converted separately with one
		// metersPerPixel read, so both use the same scale.
		Application.runSynchronized(() -> {
			DistanceLimitsEnableable.Container<J> container = this.getLimits();
			container.lowerLimitEnabled = true;
			container.upperLimitEnabled = true;
			container.lowerLimit = lowerLimit;
			container.upperLimit = upperLimit;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
			{
				double metersPerPixel = wj.world.getMetersPerPixel();
				wj.joint.setLimitsEnabled(lowerLimit * metersPerPixel, upperLimit * metersPerPixel);
			}
		});
	}
}
