/*
 * Two-state button that plugs a JavaFX toggle button into the Toggle and SelectableControl
 * interfaces. Every constructor gives the same JavaFX button to ButtonBase and to the
 * Toggle.Container. It also gives the button's selected property to the
 * SelectableControl.Container, together with onSelectionChanged as its callback.
 */
package edu.jalrorex;

import edu.renvotor.SelectableControl;
import edu.priledor.JFXIconizedContent;
import edu.priledor.JFXLayoutedContent;
import edu.calnodor.JFXAlignedText;

public class ToggleButton extends ButtonBase implements Toggle
{
	private final SelectableControl.Container selectable;
	private final Toggle.Container toggle;

	public ToggleButton()
	{
		this(new Btn());
	}

	<B extends javafx.scene.control.ToggleButton & JFXAlignedText & JFXIconizedContent & JFXLayoutedContent> ToggleButton(B button)
	{
		// The type bound lets a caller pass any JavaFX toggle button subclass that also implements
		// the three content interfaces; Btn is the default that meets it.
		super(button);
		toggle = new Toggle.Container(button);
		selectable = new SelectableControl.Container(button.selectedProperty(),this::onSelectionChanged);
	}

	/**
	 * Builds the same containers as the generic constructor, then writes the position straight to
	 * the button's layout coordinates.
	 */
	private ToggleButton(Btn button, double x, double y)
	{
		super(button);
		toggle = new Toggle.Container(button);
		selectable = new SelectableControl.Container(button.selectedProperty(),this::onSelectionChanged);
		button.setLayoutX(x);
		button.setLayoutY(y);
	}

	public ToggleButton(double x, double y)
	{
		this(new Btn(),x,y);
	}

	public ToggleButton(double x, double y, String text)
	{
		this(new Btn(text),x,y);
	}

	public ToggleButton(String text)
	{
		this(new Btn(text));
	}

	@Override
	public SelectableControl.Container getSelectable()
	{
		return selectable;
	}

	@Override
	public Toggle.Container getToggle()
	{
		return toggle;
	}

	/**
	 * Empty hook for subclasses. It is reached through the callback handed to the selectable
	 * container.
	 */
	protected void onSelectionChanged(boolean oldValue, boolean newValue){}

	private static class Btn extends javafx.scene.control.ToggleButton implements JFXAlignedText, JFXIconizedContent, JFXLayoutedContent
	{
		private Btn()
		{
		}

		private Btn(String text)
		{
			super(text);
		}
	}
}
