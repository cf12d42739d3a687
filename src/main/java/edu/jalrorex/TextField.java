/*
 * Wraps a JavaFX text field as a TextInput and adds alignment and preferred column count. The
 * public constructors build a plain field and chain to the package constructor, which gives that
 * same field to the base as control, layout content and text content.
 */
package edu.jalrorex;

import edu.Application;
import edu.priledor.LayoutedContent;
import edu.calnodor.Text;

public class TextField extends TextInput
{
	private final javafx.scene.control.TextField textfield;

	public TextField()
	{
		this(new javafx.scene.control.TextField());
	}

	public TextField(double x, double y)
	{
		this(new javafx.scene.control.TextField());
		textfield.setLayoutX(x);
		textfield.setLayoutY(y);
	}

	public TextField(double x, double y, String text)
	{
		this(new javafx.scene.control.TextField(text));
		textfield.setLayoutX(x);
		textfield.setLayoutY(y);
	}

	TextField(javafx.scene.control.TextField textfield)
	{
		super(textfield, new LayoutedContent.Container(textfield), new Text.Container(textfield));
		this.textfield = textfield;
	}

	public TextField(String text)
	{
		this(new javafx.scene.control.TextField(text));
	}

	/**
	 * The JavaFX position is mapped back to this package's Alignment through Alignment.get.
	 */
	public Alignment getAlignment()
	{
		return Alignment.get(textfield.getAlignment());
	}

	public int getPrefColumnCount()
	{
		return textfield.getPrefColumnCount();
	}

	public void setAlignment(Alignment alignment)
	{
		Application.runSynchronized(() -> textfield.setAlignment(alignment.alignment));
	}

	public void setPrefColumnCount(int prefColumnCount)
	{
		Application.runSynchronized(() -> textfield.setPrefColumnCount(prefColumnCount));
	}
}
