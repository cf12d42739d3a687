/*
 * Adds one call that enables the angle limits and sets both bounds, caching degrees and passing
 * radians to the joint's combined setter.
 */
package edu.zaltetix.limits;

import edu.Application;
import edu.World;

public interface AngleLimitsSetEnabled<J extends org.dyn4j.dynamics.joint.Joint & LimitsSetEnabled & AngleConstraint.Joint>
extends AngleLimitEnableable<J>
{
	default void setLimitsEnabled(double lowerAngle, double upperAngle)
	{
		Application.runSynchronized(() -> {
			AngleLimitEnableable.Container<J> container = this.getLimits();
			// The flag and the limits are cached even when no joint is live.
			container.limitEnabled = true;
			container.lowerLimit = lowerAngle;
			container.upperLimit = upperAngle;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
				wj.joint.setLimitsEnabled(Math.toRadians(lowerAngle), Math.toRadians(upperAngle));
		});
	}
}
