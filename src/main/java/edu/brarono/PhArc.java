/*
 * Pairs a circular arc shape with a physics body: the wrapped physics arc object serves as the
 * drawn node, and its physics field is wrapped in an Element.Body exposed through getBody.
 */
package edu.brarono;

import edu.Atom;
import edu.Element;
import edu.Physics;

public class PhArc extends Arc implements Atom, Physics
{
	public final Element.Body physics;

	private PhArc(de.dyn4jfx.shape.PhArc arc)
	{
		super(arc);
		this.physics = new Element.Body(arc.physics);
	}

	public PhArc(double x, double y, double radius, double startAngle, double centralAngle)
	{
		this(new de.dyn4jfx.shape.PhArc(0, 0, radius, radius, startAngle, centralAngle));
		// The arc is built at the origin, then moved to (x, y) with the inherited shiftTo instead
		// of setting layout directly.
		super.shiftTo(x, y);
	}

	@Override
	public Element.Body getBody()
	{
		return physics;
	}

	@Override
	public PhArc getNode()
	{
		return this;
	}

	@Override
	public void setRadiusX(double radiusX)
	{
		throw new UnsupportedOperationException("Physics can't handle elliptic sectors and segments yet.");
	}

	@Override
	public void setRadiusY(double radiusY)
	{
		throw new UnsupportedOperationException("Physics can't handle elliptic sectors and segments yet.");
	}
	
	@Override
	public String toString()
	{
		return new StringBuilder().append(super.toString()).append("\n").append(physics).toString();
	}
}
