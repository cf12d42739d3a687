/*
 * Declares one joint method that takes lower and upper limits together.
 */
package edu.zaltetix.limits;

public interface LimitsSetEnabled extends LimitEnableable.Joint {
	public abstract void setLimitsEnabled(double lowerLimit, double upperLimit);
}
