/*
 * Pairs a circle with a physics body taken from the physics circle it wraps, returning itself as
 * the node and the wrapped body for physics.
 */
package edu.brarono;

import edu.Atom;
import edu.Element;
import edu.Physics;

public class PhCircle extends Circle implements Atom, Physics
{
	public final Element.Body physics;

	private PhCircle(de.dyn4jfx.shape.PhCircle circle)
	{
		super(circle);
		this.physics = new Element.Body(circle.physics);
	}
	
	public PhCircle(double radius)
	{
		this(new de.dyn4jfx.shape.PhCircle(radius));
	}

	public PhCircle(double x, double y, double radius)
	{
		this(new de.dyn4jfx.shape.PhCircle(radius));
		// The circle is created centered at the origin, then moved to (x, y) through shiftTo.
		super.shiftTo(x, y);
	}

	@Override
	public Element.Body getBody()
	{
		return physics;
	}

	@Override
	public PhCircle getNode()
	{
		return this;
	}
	
	@Override
	public String toString()
	{
		return new StringBuilder().append(super.toString()).append("\n").append(physics).toString();
	}
}
