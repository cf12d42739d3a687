package edu.jalrorex;

import edu.Application;
import edu.renvotor.ReadOnlyValueControl;
import edu.renvotor.ValueControl;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * Base for spinners built on a JavaFX Spinner. The value is the value of the current value
 * factory; the factory the JavaFX spinner built itself is wrapped in a ValueFactoryDelegate.
 * Value listeners sit on a property that follows the JavaFX spinner's value, so they stay when the
 * factory is replaced; setting it sets the current factory's value.
 */
public abstract class Spinner<T> extends Control implements ValueControl<T> {
	private final javafx.scene.control.Spinner<T> spinner;
	private SpinnerValueFactory<T> valueFactory;
	private final ObjectProperty<T> value = new SimpleObjectProperty<T>() {
		@Override public void set(T newValue) { valueFactory.factory.setValue(newValue); }
	};
	private final ReadOnlyValueControl.Container<T, ObjectProperty<T>> valueControl;

	@SuppressWarnings("unchecked")
	<S extends javafx.scene.control.Spinner<T> & JFXLayoutedContent> Spinner(S spinner) {
		super(spinner, new LayoutedContent.Container(spinner));

		this.spinner = spinner;
		this.valueFactory = new ValueFactoryDelegate(this, spinner.getValueFactory(), spinner.getValueFactory());
		value.bind(spinner.valueProperty());
		valueControl = new ReadOnlyValueControl.Container<>(value, (oldValue, newValue) -> {});
	}

	public void decrement(int steps) {
		Application.runSynchronized(() -> spinner.decrement(steps));
	}

	@Override
	public ReadOnlyValueControl.Container<T, ObjectProperty<T>> getValueControl() {
		return valueControl;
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
