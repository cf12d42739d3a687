/*
 * Spinner over int values that is built from the JavaFX Spinner constructors taking min, max,
 * initial value and an optional step.
 */
package edu.jalrorex;

import edu.priledor.JFXLayoutedContent;

public class IntegerSpinner extends Spinner<java.lang.Integer> {
	private static class Spn extends javafx.scene.control.Spinner<java.lang.Integer> implements JFXLayoutedContent {
		@SuppressWarnings("unchecked") private Spn(int min, int max, int initialValue) { super(min, max, initialValue); }
		@SuppressWarnings("unchecked") private Spn(int min, int max, int initialValue, int amountToStepBy) { super(min, max, initialValue, amountToStepBy); }
	}

	public IntegerSpinner(int min, int max, int initialValue) { super(new Spn(min, max, initialValue)); }

	/**
	 * For example, (0, 10, 5, 2) moves from 5 to 7 on one increment. Without a step, JavaFX steps
	 * by 1.
	 */
	public IntegerSpinner(int min, int max, int initialValue, int amountToStepBy) { super(new Spn(min, max, initialValue, amountToStepBy)); }
}
