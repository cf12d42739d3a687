/*
 * Implements the limit setters for angle joints. Each caches the degrees in the shared container
 * and, when a world joint is live, sends radians to it. The work runs through
 * Application.runSynchronized, as do the containers' initial syncs.
 */
package edu.zaltetix.limits;

import edu.Application;
import edu.World;

public interface AngleLimits<J extends org.dyn4j.dynamics.joint.Joint & Limits.Joint & AngleConstraint.Joint>
extends Limits<J>, AngleConstraint<J>
{
	@Override
	default void setLimits(double lowerAngle, double upperAngle)
	{
		Application.runSynchronized(() -> {
			Limits.Container<J> container = this.getLimits();
			container.lowerLimit = lowerAngle;
			container.upperLimit = upperAngle;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			// With no live joint, only the cache changes. For example, 45 degrees is stored as 45,
			// and a live joint receives about 0.7854 radians.
			if(wj != null)
				wj.joint.setLimits(Math.toRadians(lowerAngle), Math.toRadians(upperAngle));
		});
	}

	@Override
	default void setLowerLimit(double lowerAngle)
	{
		Application.runSynchronized(() -> {
			Limits.Container<J> container = this.getLimits();
			container.lowerLimit = lowerAngle;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
				wj.joint.setLowerLimit(Math.toRadians(lowerAngle));
		});
	}

	@Override
	default void setUpperLimit(double upperAngle)
	{
		Application.runSynchronized(() -> {
			Limits.Container<J> container = this.getLimits();
			container.upperLimit = upperAngle;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
				wj.joint.setUpperLimit(Math.toRadians(upperAngle));
		});
	}
}
