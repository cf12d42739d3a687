/*
 * Supplies the container for angle limits that can be switched on and off, and syncs each new
 * dyn4j joint with the cached state. The limits start as NaN, so the first joint to appear
 * provides them, and later joints receive the cached degrees.
 */
package edu.zaltetix.limits;

import edu.World;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public interface AngleLimitEnableable<J extends org.dyn4j.dynamics.joint.Joint & AngleConstraint.Joint & LimitEnableable.Joint>
extends AngleLimits<J>, LimitEnableable<J>
{
	public static class Container<J extends org.dyn4j.dynamics.joint.Joint & LimitEnableable.Joint>
	extends LimitEnableable.Container<J>
	implements ChangeListener<World.Joint.WorldJoint<J>>
	{
		public Container(World.Joint.ReadOnlyWorldJointProperty<J> worldjoint, boolean limitEnabled)
		{
			super(worldjoint, limitEnabled, Double.NaN, Double.NaN);
			worldjoint.addListener(this);
			edu.Application.runSynchronized(() -> changed(worldjoint, null, worldjoint.get()));
		}

		@Override
		public void changed(ObservableValue<? extends World.Joint.WorldJoint<J>> observable, World.Joint.WorldJoint<J> oldValue, World.Joint.WorldJoint<J> newValue)
		{
			if(newValue != null)
			{
				// The cached enabled flag overrides whatever the new joint had.
				newValue.joint.setLimitEnabled(this.limitEnabled);
				// Both go in one call: dyn4j refuses a lower limit above the joint's current upper.
				if(Double.isNaN(this.lowerLimit))
					this.lowerLimit = Math.toDegrees(newValue.joint.getLowerLimit());
				if(Double.isNaN(this.upperLimit))
					this.upperLimit = Math.toDegrees(newValue.joint.getUpperLimit());
				newValue.joint.setLimits(Math.toRadians(this.lowerLimit), Math.toRadians(this.upperLimit));
			}
		}
	}

	@Override
	public AngleLimitEnableable.Container<J> getLimits();
}
