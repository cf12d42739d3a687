/*
 * Sets both distance limits to one pixel value, caching it for both and sending a single meter
 * value as lower and upper; 100 pixels at 0.01 meters per pixel becomes 1 meter.
 */
package edu.zaltetix.limits;

import edu.Application;
import edu.World;

public interface EqualDistanceLimits<J extends org.dyn4j.dynamics.joint.Joint & EqualLimits>
extends DistanceLimits<J>
{
	default void setLimits(double limit)
	{
		Application.runSynchronized(() -> {
			Limits.Container<J> container = this.getLimits();
			container.lowerLimit = limit;
			container.upperLimit = limit;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
			{
				double l = limit * wj.world.getMetersPerPixel();
				wj.joint.setLimits(l, l);
			}
		});
	}
}
