/*
 * Wraps a JavaFX color picker and exposes its selected color as this library's Color type. Arming,
 * editing and action handling come from ComboBoxBase.
 */
package edu.jalrorex;

import edu.renvotor.ReadOnlyValueControl;
import edu.priledor.JFXLayoutedContent;
import edu.talriren.Color;

import javafx.beans.property.ObjectProperty;

public class ColorPicker extends ComboBoxBase<Color> {
	private final ReadOnlyValueControl.Container<Color, ObjectProperty<Color>> value;

	/**
	 * Private JavaFX subclass whose only job is to add the JFXLayoutedContent marker that the
	 * ComboBoxBase constructor demands of the control it wraps.
	 */
	private static class Clr extends javafx.scene.control.ColorPicker implements JFXLayoutedContent {}

	private ColorPicker(Clr colorPicker) {
		super(colorPicker);

		// The JavaFX value property is wrapped in a Color property named "color" before it reaches
		// the value container, which reports changes to onValueChanged.
		value = new ReadOnlyValueControl.Container<>(new Color.Property(colorPicker.valueProperty(), this, "color"), this::onValueChanged);
	}

	public ColorPicker() {
		this(new Clr());
	}

	public ColorPicker(Color color) {
		this(new Clr());

		// Runs only after the private constructor has built the value container, so the value path
		// is in place when the initial color is set.
		setValue(color);
	}

	@Override public ReadOnlyValueControl.Container<Color, ObjectProperty<Color>> getValueControl() { return value; }

	protected void onValueChanged(Color oldColor, Color newColor) {}
}
