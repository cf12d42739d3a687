/*
 * Pairs a line segment with a physics body wrapped from the physics line it is built on, and
 * serves as its own node.
 */
package edu.brarono;

import edu.Atom;
import edu.Element;
import edu.Physics;

public class PhLine extends Line implements Atom, Physics
{
	public final Element.Body physics;

	private PhLine(de.dyn4jfx.shape.PhLine line)
	{
		super(line);
		this.physics = new Element.Body(line.physics);
	}
	
	public PhLine(double startX, double startY, double endX, double endY)
	{
		// The endpoints go straight to the physics line, with no later shiftTo.
		this(new de.dyn4jfx.shape.PhLine(startX, startY, endX, endY));
	}

	@Override
	public Element.Body getBody()
	{
		return physics;
	}

	@Override
	public PhLine getNode()
	{
		return this;
	}
	
	@Override
	public String toString()
	{
		return new StringBuilder().append(super.toString()).append("\n").append(physics).toString();
	}
}
