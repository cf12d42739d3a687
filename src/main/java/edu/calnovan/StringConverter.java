/*
 * Converts values of a type to strings and back.
 */
package edu.calnovan;

public interface StringConverter<T> {
	T fromString(String string);

	String toString(T object);
}
