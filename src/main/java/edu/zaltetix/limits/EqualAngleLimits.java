/*
 * Sets both angle limits to one value in degrees, caching it for both and sending the same radians
 * as lower and upper; 30 degrees becomes about 0.5236 radians.
 */
package edu.zaltetix.limits;

import edu.Application;
import edu.World;

public interface EqualAngleLimits<J extends org.dyn4j.dynamics.joint.Joint & EqualLimits & AngleConstraint.Joint>
extends AngleLimits<J>
{
	default void setLimits(double angle)
	{
		Application.runSynchronized(() -> {
			Limits.Container<J> container = this.getLimits();
			container.lowerLimit = angle;
			container.upperLimit = angle;
			double l = Math.toRadians(angle);
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
				wj.joint.setLimits(l, l);
		});
	}
}
