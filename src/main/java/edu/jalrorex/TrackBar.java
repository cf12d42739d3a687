/*
 * Default implementations of the track-bar operations for any control that supplies a
 * TrackBar.Container around a JFXTrackBar. Each default method gets that container through
 * getTrackBar and calls its base. Changes go through Application.runSynchronized; reads do not.
 * Orientation is offered as a boolean instead of the JavaFX enum.
 */
package edu.jalrorex;

import edu.Application;
import edu.renvotor.DoubleValueControl;

import javafx.geometry.Orientation;

public interface TrackBar extends DoubleValueControl, TrackBarBase
{
	public static class Container
	{
		/**
		 * Private, so only code inside this interface, such as its default methods, reaches the
		 * wrapped bar.
		 */
		private final JFXTrackBar base;

		Container(JFXTrackBar base)
		{
			this.base = base;
		}
	}

	@Override
	default void adjustValue(double newValue)
	{
		Application.runSynchronized(()->getTrackBar().base.adjustValue(newValue));
	}

	@Override
	default void decrement()
	{
		Application.runSynchronized(()->getTrackBar().base.decrement());
	}

	@Override
	default double getBlockIncrement()
	{
		return getTrackBar().base.getBlockIncrement();
	}

	@Override
	default double getMax()
	{
		return getTrackBar().base.getMax();
	}

	@Override
	default double getMin()
	{
		return getTrackBar().base.getMin();
	}

	TrackBar.Container getTrackBar();

	@Override
	default void increment()
	{
		Application.runSynchronized(()->getTrackBar().base.increment());
	}

	/**
	 * True only for VERTICAL; any other orientation reads as false.
	 */
	default boolean isVerticalOrientated()
	{
		if(getTrackBar().base.getOrientation() == Orientation.VERTICAL) return true;
		return false;
	}

	@Override
	default void setBlockIncrement(double value)
	{
		Application.runSynchronized(()->getTrackBar().base.setBlockIncrement(value));
	}

	@Override
	default void setMax(double max)
	{
		Application.runSynchronized(()->getTrackBar().base.setMax(max));
	}

	@Override
	default void setMin(double min)
	{
		Application.runSynchronized(()->getTrackBar().base.setMin(min));
	}

	default void setVerticalOrientated(boolean verticalOrientated)
	{
		// false selects HORIZONTAL, so the boolean covers only two of the possible orientations.
		Application.runSynchronized(()->getTrackBar().base.setOrientation(verticalOrientated ? Orientation.VERTICAL : Orientation.HORIZONTAL));
	}
}
