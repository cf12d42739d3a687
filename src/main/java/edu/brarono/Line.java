package edu.brarono;

import edu.Application;
import edu.dravelix.NodeConnectorView;
import edu.ralvovex.Vector;

/**
 * The Line node defines a straight line segment
 */
public class Line extends Shape implements NodeConnectorView
{
	/**
	 * Unlike the other shapes, a line keeps its position in its start and end coordinates rather
	 * than in layout offsets.
	 */
	private final javafx.scene.shape.Line line;

	/**
	 * Constructor makes a straight line segment with positions set to 0's
	 */
	public Line()
	{
		// All four coordinates are 0, so the line has zero length until its endpoints are set.
		this(new javafx.scene.shape.Line());
	}

	/**
	 * Constructor makes a straight line segment using it's start and end coordinates
	 *
	 * @param startX Start point X-coordinate
	 * @param startY Start point Y-coordinate
	 * @param endX End point X-coordinate
	 * @param endY End point Y-coordinate
	 */
	public Line(double startX, double startY, double endX, double endY)
	{
		this(new javafx.scene.shape.Line(startX, startY, endX, endY));
	}

	/**
	 * Protected so subclasses such as PhLine can wrap their own JavaFX line.
	 */
	protected Line(javafx.scene.shape.Line line)
	{
		super(line);
		this.line = line;
	}

	/**
	 * The Vector is built from the coordinates at call time.
	 */
	public Vector getEnd()
	{
		return new Vector(line.getEndX(), line.getEndY());
	}

	/** Defines the graphical X position of the end of the line. */
	public double getEndX()
	{
		return line.getEndX();
	}

	/** Defines the graphical Y position of the end of the line. */
	public double getEndY()
	{
		return line.getEndY();
	}

	/**
	 * The Vector is built from the coordinates at call time.
	 */
	public Vector getStart()
	{
		return new Vector(line.getStartX(), line.getStartY());
	}

	/** Defines the graphical X position of the start of the line. */
	public double getStartX()
	{
		return line.getStartX();
	}

	/** Defines the graphical Y position of the start of the line. */
	public double getStartY()
	{
		return line.getStartY();
	}

	/**
	 * Both end coordinates are set in one action, so a connector never moves only one axis of the
	 * end.
	 */
	@Override
	public void setEnd(double x, double y)
	{
		Application.runSynchronized(() ->
		{
			line.setEndX(x);
			line.setEndY(y);
		});
	}

	/** Sets the graphical X position of the end of the line. */
	public void setEndX(double value)
	{
		Application.runSynchronized(() ->
		{
			line.setEndX(value);
		});
	}

	/** Sets the graphical Y position of the end of the line. */
	public void setEndY(double value)
	{
		Application.runSynchronized(() ->
		{
			line.setEndY(value);
		});
	}

	/**
	 * Both start coordinates are set in one action, so a connector never moves only one axis of
	 * the start.
	 */
	@Override
	public void setStart(double x, double y)
	{
		Application.runSynchronized(() ->
		{
			line.setStartX(x);
			line.setStartY(y);
		});
	}

	/** Sets the graphical X position of the start of the line. */
	public void setStartX(double value)
	{
		Application.runSynchronized(() ->
		{
			line.setStartX(value);
		});
	}

	/** Sets the graphical Y position of the start of the line. */
	public void setStartY(double value)
	{
		Application.runSynchronized(() ->
		{
			line.setStartY(value);
		});
	}

	@Override
	public String toString()
	{
		// Prints the endpoints instead of x and y.
		return new StringBuilder().append(this.getClass().getName()).append(":\nstartX:\t\t\t")
				.append(getStartX()).append("\nstartY:\t\t\t")
				.append(getStartY()).append("\nendX:\t\t\t")
				.append(getEndX()).append("\nendY:\t\t\t")
				.append(getEndY()).append("\nopacity:\t\t")
				.append(getOpacity()).append("\nrotation:\t\t")
				.append(getRotation()).append("\nscaling:\t\t")
				.append(getXScaling()).toString();
	}
}
