/*
 * Implements the limit setters for distance joints. Limits are cached in pixels and converted to
 * meters with the world's meters-per-pixel factor only when a live joint exists. The factor is
 * read at each call, so the cache stays in pixels whatever scale the world uses.
 */
package edu.zaltetix.limits;

import edu.Application;
import edu.World;

public interface DistanceLimits<J extends org.dyn4j.dynamics.joint.Joint & Limits.Joint>
extends Limits<J>
{
	@Override
	default void setLimits(double lowerLimit, double upperLimit)
	{
		Application.runSynchronized(() -> {
			Limits.Container<J> container = this.getLimits();
			container.lowerLimit = lowerLimit;
			container.upperLimit = upperLimit;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
			{
				// For example, limits of 50 and 200 pixels at 0.01 meters per pixel reach the
				// joint as 0.5 and 2 meters.
				double metersPerPixel = wj.world.getMetersPerPixel();
				wj.joint.setLimits(lowerLimit * metersPerPixel, upperLimit * metersPerPixel);
			}
		});
	}

	@Override
	default void setLowerLimit(double lowerLimit)
	{
		Application.runSynchronized(() -> {
			Limits.Container<J> container = this.getLimits();
			container.lowerLimit = lowerLimit;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
				wj.joint.setLowerLimit(lowerLimit * wj.world.getMetersPerPixel());
		});
	}

	@Override
	default void setUpperLimit(double upperLimit)
	{
		Application.runSynchronized(() -> {
			Limits.Container<J> container = this.getLimits();
			container.upperLimit = upperLimit;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
				wj.joint.setUpperLimit(upperLimit * wj.world.getMetersPerPixel());
		});
	}
}
