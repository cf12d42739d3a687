/*
 * Enables the angle limits and pins both to one angle. The cache gets the flag and the degrees for
 * both bounds, and a live joint gets the radians through its single-value setLimitsEnabled.
 */
package edu.zaltetix.limits;

import edu.Application;
import edu.World;

public interface EqualAngleLimitsEnableable<J extends org.dyn4j.dynamics.joint.Joint & EqualLimits & LimitsSetEnabled & AngleConstraint.Joint>
extends AngleLimitsSetEnabled<J>, EqualAngleLimits<J>
{
	default void setLimitsEnabled(double angle)
	{
		Application.runSynchronized(() -> {
			LimitEnableable.Container<J> container = this.getLimits();
			container.limitEnabled = true;
			container.lowerLimit = angle;
			container.upperLimit = angle;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
				wj.joint.setLimitsEnabled(Math.toRadians(angle));
		});
	}
}
