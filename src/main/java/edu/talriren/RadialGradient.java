package edu.talriren;

import java.util.List;

import javafx.scene.paint.Stop;

/**
 * Defines a radial gradient paint with a simple radial gradient or a radial gradient with a
 * focus distance that can vary colors outward from the center.  The center of the gradient is
 * defined by the centerX and centerY properties or a focus distance which is specified on a virtual
 * line from the center to the radius perimeter.
 */
public class RadialGradient extends Paint
{
	/**
	 * Kept next to the inherited Paint field so the gradient getters need no cast. The getters are
	 * final, so subclasses cannot change what they report.
	 */
	private final javafx.scene.paint.RadialGradient radialGradient;

	/** Creates a radial gradient paint that has an optional focus distance. */
	public RadialGradient(double focusAngle, double focusDistance,
			double centerX, double centerY, double radius, boolean proportional, CycleMethod cycleMethod,
			ColorStop... colorStops)
	{
		// A null cycleMethod throws NullPointerException here, because its field is read before
		// JavaFX is called.
		this(new javafx.scene.paint.RadialGradient(focusAngle, focusDistance, centerX, centerY, radius,
				proportional, cycleMethod.cycleMethod, ColorStop.toStops(colorStops)));
	}

	/**
	 * Private, so every instance wraps a gradient built from the edu types in the public
	 * constructor.
	 */
	private RadialGradient(javafx.scene.paint.RadialGradient radialGradient)
	{
		super(radialGradient);
		this.radialGradient = radialGradient;
	}

	/** The X coordinate of the center of the gradient. */
	public final double getCenterX()
	{
		return radialGradient.getCenterX();
	}

	/** The Y coordinate of the center of the gradient. */
	public final double getCenterY()
	{
		return radialGradient.getCenterY();
	}

	/**
	 * Returns a fresh array with new wrappers in the JavaFX stop order. Changing it leaves the
	 * gradient unchanged.
	 */
	public final ColorStop[] getColorStops()
	{
		List<Stop> stops = radialGradient.getStops();
		ColorStop[] result = new ColorStop[stops.size()];

		int index = 0;
		for (Stop stop : stops)
			result[index++] = new ColorStop(stop.getOffset(), new Color(stop.getColor()));
		return result;
	}

	/** Cycle method of this gradient. */
	public final CycleMethod getCycleMethod()
	{
		return CycleMethod.get(radialGradient.getCycleMethod());
	}

	/** The angle of the focus, in degrees. A value of 0 means that the focus lies along the positive X axis from the center.
	 * A value of 90.0 would mean that the focus lies along the positive Y axis from the center.
	 */
	public final double getFocusAngle()
	{
		return radialGradient.getFocusAngle();
	}

	/**  The distance of the focus as a fraction of the radial gradient's radius where 0.0 is the center point, and 1.0 is
	 * on the perimeter of the circle.
	 */
	public final double getFocusDistance()
	{
		return radialGradient.getFocusDistance();
	}

	/** The radius of the radial gradient.*/
	public final double getRadius()
	{
		return radialGradient.getRadius();
	}

	/** If true defines the centerX, centerY and radius properties as a proportion of the underlying shape's width
	 * or height as well as defining the focusDistance information.
	 * If false the centerX, centerY, focusDistance, and radius properties will be used verbatim and the focusDistance will be
	 * clipped to be in the radius circle based on the centerX, centerY position.
	 */
	public final boolean isProportional()
	{
		return radialGradient.isProportional();
	}
}
