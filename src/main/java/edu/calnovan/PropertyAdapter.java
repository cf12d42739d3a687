/*
 * Mirrors another ObjectProperty of a different value type as a two-way, converting property:
 * setting either side sets the other through a conversion function. The first constructor takes
 * its start value from the other property, and the second pushes its given value into it.
 */
package edu.calnovan;

import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ObjectPropertyBase;

public class PropertyAdapter<T> extends ObjectPropertyBase<T> {
	private final Object bean;
	private final String name;
	/**
	 * True while one side's listener is writing to the other, so the listener fired by that write
	 * returns without writing back.
	 */
	private boolean updating;

	public <P> PropertyAdapter(Object bean, String name, ObjectProperty<P> property, Function<T, P> transform, Function<P, T> reverseTransform) {
		super(reverseTransform.apply(property.get()));
		this.bean = bean;
		this.name = name;
		// Each side's listener writes into the other; the write made by one side is not echoed back.
		this.addListener((observable, oldValue, newValue) -> update(() -> property.set(transform.apply(newValue))));
		property.addListener((observable, oldValue, newValue) -> update(() -> set(reverseTransform.apply(newValue))));
	}

	public <P> PropertyAdapter(Object bean, String name, T initialValue, ObjectProperty<P> property, Function<T, P> transform, Function<P, T> reverseTransform) {
		super(initialValue);
		this.bean = bean;
		this.name = name;
		// Written before any listener is attached, so this push is not echoed back.
		property.set(transform.apply(initialValue));
		this.addListener((observable, oldValue, newValue) -> update(() -> property.set(transform.apply(newValue))));
		property.addListener((observable, oldValue, newValue) -> update(() -> set(reverseTransform.apply(newValue))));
	}

	private void update(Runnable write) {
		if (updating) return;
		updating = true;
		// The finally block clears the flag even when the write throws, so later changes still
		// propagate.
		try { write.run(); } finally { updating = false; }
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
