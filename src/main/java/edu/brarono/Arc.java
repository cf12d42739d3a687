package edu.brarono;

import edu.Application;

import javafx.scene.shape.ArcType;

/**
 * An elliptical arc, which is constructed using center coordinates,
 * radii along x and y axis, start angle and the arc extent in degrees.
 */
public class Arc extends Shape
{
	/**
	 * Each constant maps one to one to a JavaFX ArcType, so callers need no JavaFX import.
	 */
	public static enum Type
	{
		/** An arc closed by the straight line between its ends */
		CHORD(ArcType.CHORD),
		/** An open ended arc */
		OPEN(ArcType.OPEN),
		/** An arc closed by two lines to its center */
		ROUND(ArcType.ROUND);

		private final ArcType type;

		private Type(ArcType type)
		{
			this.type = type;
		}

		/**
		 * Returns null only for an ArcType value not listed here.
		 */
		private static Type get(ArcType arcType)
		{
			switch (arcType)
			{
				case OPEN:
					return Type.OPEN;
				case CHORD:
					return Type.CHORD;
				case ROUND:
					return Type.ROUND;
				default:
					return null;
			}
		}
	}

	private final javafx.scene.shape.Arc arc;

	/**
	 * Circular arc: radius is used for both radiusX and radiusY.
	 */
	public Arc(double x, double y, double radius, double startAngle, double centralAngle)
	{
		// The arc is built around the local origin and placed by layout offsets. Its centerX and
		// centerY therefore stay 0.
		this(new javafx.scene.shape.Arc(0, 0, radius, radius, startAngle, centralAngle));
		arc.setLayoutX(x);
		arc.setLayoutY(y);
	}

	/**
	 * Object constructor sets specific centre, horizontal and vertical axes length,
	 * the arc starting and subtended angles.
	 *
	 * @param x The x-coordinate of the node center
	 * @param y The y-coordinate of the node center
	 * @param radiusX The horizontal axis length
	 * @param radiusY The vertical axis length
	 * @param startAngle The arc starting angle
	 * @param centralAngle The arc subtended angle
	 */
	public Arc(double x, double y, double radiusX, double radiusY, double startAngle, double centralAngle)
	{
		this(new javafx.scene.shape.Arc(0, 0, radiusX, radiusY, startAngle, centralAngle));
		arc.setLayoutX(x);
		arc.setLayoutY(y);
	}

	/**
	 * Package-private so subclasses such as PhArc can pass in a physics-backed arc.
	 */
	Arc(javafx.scene.shape.Arc arc)
	{
		super(arc);
		this.arc = arc;
	}

	/** Arc angle in degrees. */
	public double getCentralAngle()
	{
		// centralAngle is the JavaFX length property, in degrees.
		return arc.getLength();
	}

	/** The x-radius of the arc. */
	public double getRadiusX()
	{
		return arc.getRadiusX();
	}

	/** The y-radius of the arc. */
	public double getRadiusY()
	{
		return arc.getRadiusY();
	}

	/** Defines the start angle of the arc in degrees. */
	public double getStartAngle()
	{
		return arc.getStartAngle();
	}

	/** Gets the type of arc, which may be {@code CHORD}, {@code OPEN}, or {@code ROUND}. */
	public Type getType()
	{
		return Type.get(arc.getType());
	}

	/** Sets arc angle in degrees. */
	public void setCentralAngle(double theta)
	{
		Application.runSynchronized(() ->
		{
			arc.setLength(theta);
		});
	}

	/** Sets the both radiuses of the arc. */
	public void setRadius(double radius)
	{
		// Both radii are set inside one submitted action so they change together.
		Application.runSynchronized(() ->
		{
			arc.setRadiusX(radius);
			arc.setRadiusY(radius);
		});
	}

	/** Sets the x radius of the arc. */
	public void setRadiusX(double radiusX)
	{
		Application.runSynchronized(() ->
		{
			arc.setRadiusX(radiusX);
		});
	}

	/** Sets the y radius of the arc. */
	public void setRadiusY(double radiusY)
	{
		Application.runSynchronized(() ->
		{
			arc.setRadiusY(radiusY);
		});
	}

	/** Sets the start angle of the arc. */
	public void setStartAngle(double angle)
	{
		Application.runSynchronized(() ->
		{
			arc.setStartAngle(angle);
		});
	}

	/**
	 * Sets ArcType in which {@code OPEN} contains only arc,
	 * {@code CHORD} contains arc closed by its chord,
	 * {@code ROUND} contains arc close with two radiuses.
	 */
	public void setType(Arc.Type type)
	{
		Application.runSynchronized(() ->
		{
			// A null type throws only when the action runs inside runSynchronized, not at the call
			// itself.
			arc.setType(type.type);
		});
	}

	@Override
	public String toString()
	{
		// Only the x scaling is printed.
		return new StringBuilder().append(this.getClass().getName()).append(":\nx:\t\t\t")
				.append(getX()).append("\ny:\t\t\t")
				.append(getY()).append("\nradiusX:\t\t")
				.append(getRadiusX()).append("\nradiusY:\t\t")
				.append(getRadiusY()).append("\nstartAngle:\t\t")
				.append(getStartAngle()).append("\ncentralAngle:\t\t")
				.append(getCentralAngle()).append("\nopacity:\t\t")
				.append(getOpacity()).append("\nrotation:\t\t")
				.append(getRotation()).append("\nscaling:\t\t")
				.append(getXScaling()).toString();
	}
}
