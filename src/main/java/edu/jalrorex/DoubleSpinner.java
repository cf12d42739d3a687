/*
 * Spinner over double values that is built from the JavaFX Spinner constructors taking min, max,
 * initial value and an optional step. Those constructors create the numeric value factory
 * themselves.
 */
package edu.jalrorex;

import edu.priledor.JFXLayoutedContent;

public class DoubleSpinner extends Spinner<java.lang.Double> {
	private static class Spn extends javafx.scene.control.Spinner<java.lang.Double> implements JFXLayoutedContent {
		@SuppressWarnings("unchecked")
		Spn(double min, double max, double initialValue) { super(min, max, initialValue); }

		@SuppressWarnings("unchecked")
		Spn(double min, double max, double initialValue, double amountToStepBy) { super(min, max, initialValue, amountToStepBy); }
	}

	/**
	 * Without a step, JavaFX uses a step of 1. For example, (0, 10, 2.5) moves from 2.5 to 3.5 on
	 * one increment.
	 */
	public DoubleSpinner(double min, double max, double initialValue) { super(new Spn(min, max, initialValue)); }

	public DoubleSpinner(double min, double max, double initialValue, double amountToStepBy) { super(new Spn(min, max, initialValue, amountToStepBy)); }
}
