/*
 * Checks the spinner wrappers and their value factories: stepping by a step size, clamping at the
 * bounds, wrap-around, swapping factories, and value-change listeners that fire once for each new
 * value. The spinner's listener stays with the spinner, so it also hears changes made directly on
 * whichever factory is set later.
 */
package edu.jalrorex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.Window;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SpinnerTest {

	/** A user's own factory: each step doubles or halves the value. */
	static final class Doubling extends SpinnerValueFactory<Integer> {
		/**
		 * Shifting left by steps multiplies by 2 to that power and shifting right halves, rounding
		 * down for positives: from 1, increment(3) gives 8 and decrement(1) gives 4.
		 */
		@Override public void increment(int steps) { setValue(getValue() << steps); }
		@Override public void decrement(int steps) { setValue(getValue() >> steps); }
	}

	@Test
	void spinnersStepByTheirStepSizeWithinTheirBounds() {
		Window window = new Window();
		// Steps of 2 from 3 give 5; increment(5) would reach 15 but clamps to 9; decrement(1) then
		// gives 7, hence the listener sees 5, 9, 7.
		IntegerSpinner lives = new IntegerSpinner(0, 9, 3, 2);
		DoubleSpinner speed = new DoubleSpinner(0, 10, 0, 0.5);
		window.add(lives, speed);
		List<Integer> changes = new ArrayList<>();
		lives.addValueChangedListener((o, n) -> changes.add(n));

		lives.increment(1);
		speed.increment(1);
		Integer value = lives.getValue();
		assertEquals(5, value);
		assertEquals(0.5, speed.getValue());
		lives.increment(5);
		assertEquals(9, lives.getValue());
		lives.decrement(1);
		assertEquals(List.of(5, 9, 7), changes);

		lives.getValueFactory().setWrapAround(true);
		// With wrap-around, 7 + 2 * 2 = 11 lies past 9; the range 0 to 9 holds ten values, so it
		// wraps to 1.
		lives.increment(2);
		assertEquals(1, lives.getValue());
	}

	@Test
	void spinnerTakesIntegerDoubleListAndOwnValueFactories() {
		Window window = new Window();
		IntegerSpinner level = new IntegerSpinner(0, 1, 0);
		DoubleSpinner zoom = new DoubleSpinner(0, 1, 0);
		window.add(level, zoom);
		List<Integer> changes = new ArrayList<>();
		level.addValueChangedListener((o, n) -> changes.add(n));

		SpinnerValueFactory.Integer integers = new SpinnerValueFactory.Integer(10, 20, 12, 5);
		// Setting the factory makes its value 12 the spinner's value, and the listener hears it; a
		// decrement called on the factory itself still reaches the listener.
		level.setValueFactory(integers);
		level.increment(1);
		assertEquals(17, level.getValue());
		integers.decrement(1);
		assertEquals(12, level.getValue());

		zoom.setValueFactory(new SpinnerValueFactory.Double(1, 4, 1, 0.25));
		// The decrement from 1 is held at the minimum of 1, so three steps of 0.25 end at 1.75.
		zoom.decrement(1);
		zoom.increment(3);
		assertEquals(1.75, zoom.getValue());

		SpinnerValueFactory.List<Integer> sizes = new SpinnerValueFactory.List<>(8, 16, 32);
		// A list factory starts at its first item, 8; the item added later is reachable, so three
		// steps land on 64.
		level.setValueFactory(sizes);
		sizes.addItem(64);
		level.increment(3);
		assertEquals(64, level.getValue());

		Doubling doubling = new Doubling();
		doubling.setValue(1);
		level.setValueFactory(doubling);
		level.increment(3);
		level.decrement(1);
		assertEquals(4, level.getValue());
		level.setValue(6);
		assertEquals(6, doubling.getValue());
		// the spinner's listener follows each factory set after it was added
		assertEquals(List.of(12, 17, 12, 8, 64, 1, 8, 4, 6), changes);
	}
}
