/*
 * Pairs a polygon with a physics body; every constructor that takes a center builds the vertices
 * relative to it and then shifts the shape there, so vertex coordinates are local to the center.
 */
package edu.brarono;

import edu.Atom;
import edu.Element;
import edu.Physics;
import edu.ralvovex.Vector;

public class PhPolygon extends Polygon implements Atom, Physics
{
	public final Element.Body physics;

	private PhPolygon(de.dyn4jfx.shape.PhPolygon polygon)
	{
		super(polygon);
		this.physics = new Element.Body(polygon.physics);
	}

	public PhPolygon(double x1, double y1, double x2, double y2, double x3, double y3)
	{
		// Uses the centroid as the center: for (0, 0), (3, 0), (0, 3) it is (1, 1), so the local
		// vertices become (-1, -1), (2, -1), (-1, 2).
		this((x1 + x2 + x3) / 3, (y1 + y2 + y3) / 3, x1, y1, x2, y2, x3, y3);
	}

	private PhPolygon(double centerX, double centerY, double x1, double y1, double x2, double y2, double x3, double y3)
	{
		this(new de.dyn4jfx.shape.PhPolygon(new double[]{x1 - centerX, y1 - centerY, x2 - centerX, y2 - centerY, x3 - centerX, y3 - centerY}));
		super.shiftTo(centerX, centerY);
	}

	public PhPolygon(double centerX, double centerY, double vertexX, double vertexY, int verticeNumber)
	{
		this(new de.dyn4jfx.shape.PhPolygon(Polygon.createRegularPolygonPoints(vertexX - centerX, vertexY - centerY, verticeNumber)));
		super.shiftTo(centerX, centerY);
	}

	public PhPolygon(double radius, int verticeNumber)
	{
		// Passes (radius, 0) as the first vertex offset, in the same vertex-minus-center form the
		// vertex constructor passes; no shift follows.
		this(new de.dyn4jfx.shape.PhPolygon(Polygon.createRegularPolygonPoints(radius, 0.0, verticeNumber)));
	}

	public PhPolygon(double centerX, double centerY, double radius, int verticeNumber)
	{
		this(new de.dyn4jfx.shape.PhPolygon(Polygon.createRegularPolygonPoints(radius, 0.0, verticeNumber)));
		super.shiftTo(centerX, centerY);
	}

	public PhPolygon(Vector... vertices)
	{
		this(new de.dyn4jfx.shape.PhPolygon(Polygon.createPoints(vertices)));
	}

	@Override
	public Element.Body getBody()
	{
		return physics;
	}

	@Override
	public PhPolygon getNode()
	{
		return this;
	}
	
	@Override
	public String toString()
	{
		return new StringBuilder().append(super.toString()).append("\n").append(physics).toString();
	}
}
