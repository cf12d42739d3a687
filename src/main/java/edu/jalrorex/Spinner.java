package edu.jalrorex;

import edu.Application;
import edu.renvotor.ReadOnlyValueControl;
import edu.renvotor.ValueControl;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;

import javafx.beans.property.ObjectProperty;

/**
 * Base for spinners built on a JavaFX Spinner. The value is the value of the current value
 * factory; the factory the JavaFX spinner built itself is wrapped in a ValueFactoryDelegate.
 */
public abstract class Spinner<T> extends Control implements ValueControl<T> {
	private final javafx.scene.control.Spinner<T> spinner;
	private SpinnerValueFactory<T> valueFactory;

	@SuppressWarnings("unchecked")
	<S extends javafx.scene.control.Spinner<T> & JFXLayoutedContent> Spinner(S spinner) {
		super(spinner, new LayoutedContent.Container(spinner));

		this.spinner = spinner;
		this.valueFactory = new ValueFactoryDelegate(this, spinner.getValueFactory(), spinner.getValueFactory());
	}

	public void decrement(int steps) {
		Application.runSynchronized(() -> spinner.decrement(steps));
	}

	@Override
	public ReadOnlyValueControl.Container<T, ObjectProperty<T>> getValueControl() {
		return valueFactory.getValueControl();
	}

	public SpinnerValueFactory<T> getValueFactory() {
		return valueFactory;
	}

	public void increment(int steps) {
		Application.runSynchronized(() -> spinner.increment(steps));
	}

	public void setValueFactory(SpinnerValueFactory<T> valueFactory) {
		Application.runSynchronized(() -> {
			this.valueFactory = valueFactory;
			spinner.setValueFactory(valueFactory.factory);
		});
	}
}
