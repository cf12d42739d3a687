/*
 * Wraps a JavaFX paint and forwards equality, hash code, opacity and text form to it.
 */
package edu.talriren;

public class Paint
{
	public final javafx.scene.paint.Paint paint;

	public Paint(javafx.scene.paint.Paint paint)
	{
		this.paint = paint;
	}

	@Override
	public boolean equals(Object object)
	{
		// Two wrappers are equal when their wrapped paints are equal, which keeps this consistent
		// with hashCode.
		if (object instanceof Paint && paint.equals(((Paint) object).paint))
			return true;
		return false;
	}

	@Override
	public int hashCode()
	{
		return paint.hashCode();
	}

	public boolean isOpaque()
	{
		return paint.isOpaque();
	}

	@Override
	public String toString()
	{
		return paint.toString();
	}
}
