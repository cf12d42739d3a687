/*
 * Operations on a bounded numeric track: min, max, block increment, and stepping or adjusting the
 * value. TrackBar supplies default implementations.
 */
package edu.jalrorex;

public interface TrackBarBase
{
	public void adjustValue(double newValue);
	
	public void decrement();
	
	public double getBlockIncrement();
	
	public double getMax();
	
	public double getMin();
	
	public void increment();
	
	public void setBlockIncrement(double value);
	
	public void setMax(double max);
	
	public void setMin(double min);
}
