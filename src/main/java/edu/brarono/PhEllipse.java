/*
 * Pairs an ellipse with a physics body wrapped from the physics ellipse it is built on; the
 * one-radius constructors pass that radius for both axes, giving a circle.
 */
package edu.brarono;

import edu.Atom;
import edu.Element;
import edu.Physics;

public class PhEllipse extends Ellipse implements Atom, Physics
{
	public final Element.Body physics;

	private PhEllipse(de.dyn4jfx.shape.PhEllipse ellipse)
	{
		super(ellipse);
		this.physics = new Element.Body(ellipse.physics);
	}

	public PhEllipse(double radius)
	{
		this(new de.dyn4jfx.shape.PhEllipse(radius, radius));
	}

	public PhEllipse(double radiusX, double radiusY)
	{
		this(new de.dyn4jfx.shape.PhEllipse(radiusX, radiusY));
	}

	public PhEllipse(double x, double y, double radius)
	{
		this(new de.dyn4jfx.shape.PhEllipse(radius, radius));
		super.shiftTo(x, y);
	}

	public PhEllipse(double x, double y, double radiusX, double radiusY)
	{
		this(new de.dyn4jfx.shape.PhEllipse(radiusX, radiusY));
		// As in the three-argument form, the shape is built at the origin and only afterwards
		// shifted to (x, y).
		super.shiftTo(x, y);
	}

	@Override
	public Element.Body getBody()
	{
		return physics;
	}

	@Override
	public PhEllipse getNode()
	{
		return this;
	}
	
	@Override
	public String toString()
	{
		return new StringBuilder().append(super.toString()).append("\n").append(physics).toString();
	}
}
