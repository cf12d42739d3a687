/*
 * Adds an on/off flag to the limit container, cached on the Java side like the limits themselves.
 * The getter reads the cache, and the setter updates it and passes the flag to the live joint if
 * one exists.
 */
package edu.zaltetix.limits;

import edu.Application;
import edu.World;

public interface LimitEnableable<J extends org.dyn4j.dynamics.joint.Joint & LimitEnableable.Joint>
extends Limits<J>
{
	public static interface Joint
	extends Limits.Joint
	{
		public boolean isLimitEnabled();
		public void setLimitEnabled(boolean enabled);
	}

	static abstract class Container<J extends org.dyn4j.dynamics.joint.Joint & LimitEnableable.Joint>
	extends Limits.Container<J>
	{
		/**
		 * Package-private so the sibling interfaces' default methods can write it directly.
		 */
		boolean limitEnabled;

		public Container(World.Joint.ReadOnlyWorldJointProperty<J> worldjoint, boolean limitEnabled, double lowerLimit, double upperLimit)
		{
			super(worldjoint, lowerLimit, upperLimit);
			this.limitEnabled = limitEnabled;
		}
	}

	@Override
	public LimitEnableable.Container<J> getLimits();

	/**
	 * @return {@code true} if limits are enabled.
	 */
	default boolean isLimitEnabled()
	{
		return this.getLimits().limitEnabled;
	}

	default void setLimitEnabled(boolean enabled)
	{
		Application.runSynchronized(() -> {
			LimitEnableable.Container<J> container = this.getLimits();
			container.limitEnabled = enabled;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
				wj.joint.setLimitEnabled(enabled);
		});
	}
}
