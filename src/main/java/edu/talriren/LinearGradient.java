package edu.talriren;

import java.util.List;

import javafx.scene.paint.Stop;

/**
 * Defines a linear gradient paint that varies colors along a directed line.  The colors are defined by one or more
 * stops and the coordinates at which the stops are located.  A stop is defined by an offset along a virtual gradient
 * line and a color at that offset.
 */
public class LinearGradient extends Paint
{
	/**
	 * Kept next to the inherited Paint field so the gradient getters need no cast.
	 */
	private final javafx.scene.paint.LinearGradient linearGradient;

	/**
	 * Creates a linear gradient paint.
	 *
	 * @param startX the X coordinate of the gradient origin point (value 0.0)
	 * @param startY the Y coordinate of the gradient origin point (value 0.0)
	 * @param endX the X coordinate of the end of the gradient axis (value 1.0)
	 * @param endY the Y coordinate of the end of the gradient axis (value 1.0)
	 * @param proportional if the startX, startY, endX, endY values are specified as proportional units
	 *                     where (0.0, 0.0) represents the upper-left corner and (1.0, 1.0) represents
	 *                     lower-right corner of the shape.
	 * @param cycleMethod the cycle method for the gradient
	 * @param colorStops The stops for the gradient
	 */
	public LinearGradient(double startX, double startY, double endX, double endY, boolean proportional,
			CycleMethod cycleMethod, ColorStop... colorStops)
	{
		// A null cycleMethod throws NullPointerException here, because its field is read before
		// JavaFX is called.
		this(new javafx.scene.paint.LinearGradient(startX, startY, endX, endY, proportional,
				cycleMethod.cycleMethod, ColorStop.toStops(colorStops)));
	}

	/**
	 * Private, so every instance wraps a gradient built from the edu types in the public
	 * constructor.
	 */
	private LinearGradient(javafx.scene.paint.LinearGradient linearGradient)
	{
		super(linearGradient);
		this.linearGradient = linearGradient;
	}

	/**
	 * Builds a new array and new ColorStop wrappers on each call, so replacing entries never
	 * alters the gradient. The order follows the JavaFX stop list; for example, three stops give
	 * an array of length three.
	 */
	public ColorStop[] getColorStops()
	{
		List<Stop> stops = linearGradient.getStops();
		ColorStop[] result = new ColorStop[stops.size()];

		int index = 0;
		for (Stop stop : stops)
			result[index++] = new ColorStop(stop.getOffset(), new Color(stop.getColor()));
		return result;
	}

	/** Cycle method of this gradient. */
	public CycleMethod getCycleMethod()
	{
		return CycleMethod.get(linearGradient.getCycleMethod());
	}

	/** End X coordinate of the gradient axis. */
	public double getEndX()
	{
		return linearGradient.getEndX();
	}

	/** End Y coordinate of the gradient axis. */
	public double getEndY()
	{
		return linearGradient.getEndY();
	}

	/** Start X coordinate of the gradient axis. */
	public double getStartX()
	{
		return linearGradient.getStartX();
	}

	/** Start Y coordinate of the gradient axis. */
	public double getStartY()
	{
		return linearGradient.getStartY();
	}

	/** If true, the startX, startY, endX, endY, properties specify values relative to the bounds of the shape to be filled.
	 * If false, the properties specify values relative to the local coordsystem of the shape to be filled.
	 */
	public boolean isProportional()
	{
		return linearGradient.isProportional();
	}
}
