package edu.zaltetix.limits;

import edu.World;

/**
 * Interface for joints that can have an interval of acceptable movement. These limits
 * can either be an interval of angles or distances.
 */
public interface Limits<J extends org.dyn4j.dynamics.joint.Joint & Limits.Joint>
{
	/**
	 * The dyn4j joint types implement these in their own units: radians for angles and meters for
	 * distances.
	 */
	public static interface Joint
	{
		public double getLowerLimit();
		public double getUpperLimit();
		public void setLimits(double lowerLimit, double upperLimit);
		public void setLowerLimit(double lowerLimit);
		public void setUpperLimit(double upperLimit);
	}

	/**
	 * Holds limits in user units, degrees or pixels, so they can be set and read while no dyn4j
	 * joint exists. Subclasses that pass NaN use it to mean "not yet known".
	 */
	static abstract class Container<J extends org.dyn4j.dynamics.joint.Joint & Joint>
	extends World.Joint<J>
	{
		/**
		 * Package-private so the interface default methods in this package write them directly.
		 */
		double lowerLimit;
		double upperLimit;

		Container(World.Joint.ReadOnlyWorldJointProperty<J> worldjoint, double lowerLimit, double upperLimit)
		{
			super(worldjoint);
			this.lowerLimit = lowerLimit;
			this.upperLimit = upperLimit;
		}

		/**
		 * May return null while the joint is not in a world. Callers check for null before
		 * touching the joint.
		 */
		World.Joint.WorldJoint<J> getWorldJoint()
		{
			return this.worldjoint.get();
		}
	}

	public Container<J> getLimits();

	/**
	 * @return a lower limit. The returned value can be either an angle in degrees,
	 * or an absolute distance, in pixels, depending on the implementation.
	 */
	default double getLowerLimit()
	{
		// Reads the stored value, so it works with no joint. It may be NaN if the container
		// started with NaN and no joint has attached yet.
		return this.getLimits().lowerLimit;
	}

	/**
	 * @return an upper limit. The returned value can be either an angle in degrees,
	 * or an absolute distance, in pixels, depending on the implementation.
	 */
	default double getUpperLimit()
	{
		return this.getLimits().upperLimit;
	}

	/**
	 * Sets the lower and upper limits of this joint. The limits are either angles in degrees
	 * or distances, in pixels, depending on the implementation.
	 * 
	 * @param lowerLimit the lower limit.
	 * @param upperLimit the upper limit.
	 */
	public void setLimits(double lowerLimit, double upperLimit);

	/**
	 * Sets the lower limit of this joint. The limit is either an angle in degrees or
	 * a distance, in pixels, depending on the implementation.
	 * 
	 * @param lowerLimit the new lower limit.
	 */
	public void setLowerLimit(double lowerLimit);

	/**
	 * Sets the upper limit of this joint. The limit is either an angle in degrees or
	 * a distance, in pixels, depending on the implementation.
	 * 
	 * @param upperLimit the new upper limit.
	 */
	public void setUpperLimit(double upperLimit);
}
