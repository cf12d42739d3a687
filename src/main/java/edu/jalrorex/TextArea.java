/*
 * Wraps a JavaFX text area so it works as a TextInput and adds row and column sizing, scroll
 * offsets and line wrapping. Each constructor creates one Txt and gives that same object to the
 * TextInput base as the control, the layout content and the text content. It then keeps the object
 * here for the area-only methods. Setters pass through Application.runSynchronized, while getters
 * read the control directly.
 */
package edu.jalrorex;

import edu.Application;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;
import edu.calnodor.JFXText;
import edu.calnodor.Text;

public class TextArea extends TextInput
{
	private final javafx.scene.control.TextArea textarea;

	public TextArea()
	{
		this(new Txt());
	}

	/**
	 * The position is written straight to the control's layout coordinates after chaining, not
	 * through Application.runSynchronized.
	 */
	public TextArea(double x, double y)
	{
		this(new Txt());
		textarea.setLayoutX(x);
		textarea.setLayoutY(y);
	}

	public TextArea(double x, double y, String text)
	{
		this(new Txt(text));
		textarea.setLayoutX(x);
		textarea.setLayoutY(y);
	}

	public TextArea(String text)
	{
		this(new Txt(text));
	}

	/**
	 * One Txt fills all three roles, which is why Txt implements both JFXLayoutedContent and
	 * JFXText.
	 */
	private TextArea(Txt textarea)
	{
		super(textarea, new LayoutedContent.Container(textarea), new Text.Container(textarea));
		this.textarea = textarea;
	}

	public int getPrefColumnCount()
	{
		return textarea.getPrefColumnCount();
	}

	public int getPrefRowCount()
	{
		return textarea.getPrefRowCount();
	}

	public double getScrollLeft()
	{
		return textarea.getScrollLeft();
	}

	public double getScrollTop()
	{
		return textarea.getScrollTop();
	}

	public boolean isWrapText()
	{
		return textarea.isWrapText();
	}

	public void setPrefColumnCount(int prefColumnCount)
	{
		Application.runSynchronized(() -> textarea.setPrefColumnCount(prefColumnCount));
	}

	public void setPrefRowCount(int prefRowCount)
	{
		Application.runSynchronized(() -> textarea.setPrefRowCount(prefRowCount));
	}

	public void setScrollLeft(double scrollLeft)
	{
		Application.runSynchronized(() -> textarea.setScrollLeft(scrollLeft));
	}

	public void setScrollTop(double scrollTop)
	{
		Application.runSynchronized(() -> textarea.setScrollTop(scrollTop));
	}

	public void setWrapText(boolean wrapText)
	{
		Application.runSynchronized(() -> textarea.setWrapText(wrapText));
	}

	private static class Txt extends javafx.scene.control.TextArea implements JFXLayoutedContent, JFXText
	{
		private Txt()
		{
		}

		private Txt(String string)
		{
			super(string);
		}
	}
}
