/*
 * Pairs a text node with a physics body; a private subclass adds the aligned-text interface to the
 * physics text object, which then backs both the drawn text and the body.
 */
package edu.brarono;

import edu.Atom;
import edu.Element;
import edu.Physics;
import edu.calnodor.JFXAlignedText;

import javafx.geometry.VPos;
import javafx.scene.text.TextBoundsType;

public class PhText extends Text implements Atom, Physics
{
	public final Element.Body physics;

	private static class PhTxt extends de.dyn4jfx.PhText implements JFXAlignedText
	{
		private PhTxt(String text)
		{
			super(text);
		}
	}

	public PhText(double x, double y, String text)
	{
		this(new PhTxt(text));
		// Bounds are set to VISUAL, the tight box around the rendered glyphs, before shiftTo moves
		// the node.
		this.text.setBoundsType(TextBoundsType.VISUAL);
		// As for Text, the top of the text sits at y.
		this.text.setTextOrigin(VPos.TOP);
		super.shiftTo(x, y);
	}

	private PhText(PhTxt text)
	{
		super(text);
		this.physics = new Element.Body(text.physics);
	}

	public PhText(String text)
	{
		this(new PhTxt(text));
		this.text.setBoundsType(TextBoundsType.VISUAL);
	}

	@Override
	public Element.Body getBody()
	{
		return physics;
	}

	@Override
	public PhText getNode()
	{
		return this;
	}

	@Override
	public String toString()
	{
		return new StringBuilder().append(super.toString()).append("\n").append(physics).toString();
	}
}
