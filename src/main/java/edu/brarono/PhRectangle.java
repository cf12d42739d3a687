/*
 * Pairs a rectangle with a physics body wrapped from the physics rectangle it is built on; the
 * single-length constructors use that length for both width and height.
 */
package edu.brarono;

import edu.Atom;
import edu.Element;
import edu.Physics;

public class PhRectangle extends Rectangle implements Atom, Physics
{
	/**
	 * Public and final, so callers may read the body directly as well as through getBody.
	 */
	public final Element.Body physics;

	private PhRectangle(de.dyn4jfx.shape.PhRectangle rectangle)
	{
		super(rectangle);
		this.physics = new Element.Body(rectangle.physics);
	}

	public PhRectangle(double sideLength)
	{
		this(new de.dyn4jfx.shape.PhRectangle(sideLength, sideLength));
	}

	public PhRectangle(double width, double height)
	{
		this(new de.dyn4jfx.shape.PhRectangle(width, height));
	}

	public PhRectangle(double x, double y, double sideLength)
	{
		this(new de.dyn4jfx.shape.PhRectangle(sideLength, sideLength));
		// Position is applied after construction with shiftTo; the constructors without
		// coordinates skip this step.
		super.shiftTo(x, y);
	}

	public PhRectangle(double x, double y, double width, double height)
	{
		this(new de.dyn4jfx.shape.PhRectangle(width, height));
		super.shiftTo(x, y);
	}

	@Override
	public Element.Body getBody()
	{
		return physics;
	}

	@Override
	public PhRectangle getNode()
	{
		return this;
	}
	
	@Override
	public String toString()
	{
		return new StringBuilder().append(super.toString()).append("\n").append(physics).toString();
	}
}
