package edu.calnovan;

import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ObjectPropertyBase;

/**
 * Keeps this property and a property of another type in step in both directions, through transform
 * and reverseTransform.
 */
public class PropertyAdapter<T> extends ObjectPropertyBase<T> {
	private final Object bean;
	private final String name;

	public <P> PropertyAdapter(Object bean, String name, ObjectProperty<P> property, Function<T, P> transform, Function<P, T> reverseTransform) {
		// Starts from the other property's current value.
		super(reverseTransform.apply(property.get()));
		this.bean = bean;
		this.name = name;
		// Each side's listener writes into the other, so every change is echoed back. The echo
		// stops only when the converted value equals the current one.
		this.addListener((observable, oldValue, newValue) -> property.set(transform.apply(newValue)));
		property.addListener((observable, oldValue, newValue) -> set(reverseTransform.apply(newValue)));
	}

	public <P> PropertyAdapter(Object bean, String name, T initialValue, ObjectProperty<P> property, Function<T, P> transform, Function<P, T> reverseTransform) {
		super(initialValue);
		this.bean = bean;
		this.name = name;
		// Here the direction is reversed: the other property is overwritten with the converted
		// initial value.
		property.set(transform.apply(initialValue));
		this.addListener((observable, oldValue, newValue) -> property.set(transform.apply(newValue)));
		property.addListener((observable, oldValue, newValue) -> set(reverseTransform.apply(newValue)));
	}

	@Override
	public Object getBean() {
		return bean;
	}

	@Override
	public String getName() {
		return name;
	}
}
