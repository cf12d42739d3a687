package edu.zaltetix.limits;

import edu.World;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public interface DistanceLimitEnableable<J extends org.dyn4j.dynamics.joint.Joint & LimitEnableable.Joint>
extends DistanceLimits<J>, LimitEnableable<J>
{
	public static class Container<J extends org.dyn4j.dynamics.joint.Joint & LimitEnableable.Joint>
	extends LimitEnableable.Container<J>
	implements ChangeListener<World.Joint.WorldJoint<J>>
	{
		/**
		 * Unlike the angle version, limits are passed in here, in pixels. A NaN passed in still
		 * means "adopt the joint's own".
		 */
		public Container(World.Joint.ReadOnlyWorldJointProperty<J> worldjoint, boolean limitEnabled, double lowerLimit, double upperLimit)
		{
			super(worldjoint, limitEnabled, lowerLimit, upperLimit);
			worldjoint.addListener(this);
			edu.Application.runSynchronized(() -> changed(worldjoint, null, worldjoint.get()));
		}

		@Override
		public void changed(ObservableValue<? extends World.Joint.WorldJoint<J>> observable, World.Joint.WorldJoint<J> oldValue, World.Joint.WorldJoint<J> newValue)
		{
			if(newValue != null)
			{
				// limits are kept in pixels, the joint works in meters
				double metersPerPixel = newValue.world.getMetersPerPixel();
				// The stored flag always overrides the flag of a newly attached joint.
				newValue.joint.setLimitEnabled(this.limitEnabled);
				// For example, at 0.01 m per pixel a joint limit of 0.5 m is stored as 50 pixels,
				// and a stored 50 pixels is sent as 0.5 m.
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
	public DistanceLimitEnableable.Container<J> getLimits();
}
