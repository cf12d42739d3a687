/*
 * Joint-side methods for setting both limits, or enabling them, with one value.
 */
package edu.zaltetix.limits;

public interface EqualLimits
extends Limits.Joint
{
	public void setLimits(double limit);
	public void setLimitsEnabled(double limit);
}
