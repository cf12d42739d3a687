/*
 * Exposes a JavaFX StringConverter property as a property holding this package's StringConverter.
 * Each converter is wrapped in one that delegates every call to the other.
 */
package edu.calnovan;

import javafx.beans.property.ObjectProperty;

public class StringConverterProperty<T> extends PropertyAdapter<StringConverter<T>> {
	public StringConverterProperty(Object bean, String name, ObjectProperty<javafx.util.StringConverter<T>> property) {
		super(bean, name, property, StringConverterProperty::transform, StringConverterProperty::reverseTransform);
	}

	private static <T> javafx.util.StringConverter<T> transform(StringConverter<T> converter) {
		// A null converter maps to null, so clearing either property clears the other. Any
		// non-null value gets a new wrapper on every transfer.
		return converter != null ? new javafx.util.StringConverter<T>() {
			@Override
			public T fromString(String string) {
				return converter.fromString(string);
			}

			@Override
			public String toString(T object) {
				return converter.toString(object);
			}
		} : null;
	}

	private static <T> StringConverter<T> reverseTransform(javafx.util.StringConverter<T> converter) {
		return converter != null ? new StringConverter<T>() {
			@Override
			public T fromString(String string) {
				return converter.fromString(string);
			}

			@Override
			public String toString(T object) {
				return converter.toString(object);
			}
		} : null;
	}
}
