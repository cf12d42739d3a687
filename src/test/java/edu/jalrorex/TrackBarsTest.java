/*
 * Checks Slider and ScrollBar stepping: increments are clamped to the range, and adjustValue with
 * snap-to-ticks picks the nearest tick.
 */
package edu.jalrorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.Window;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TrackBarsTest {

	@Test
	void sliderAndScrollBarStepWithinTheirRangeAndSnapToTicks() {
		Window window = new Window();
		Slider volume = new Slider(20, 20);
		ScrollBar scroll = new ScrollBar();
		window.add(volume, scroll);
		List<Double> changes = new ArrayList<>();
		volume.addValueChangedListener((o, n) -> changes.add(n));

		volume.setMax(60);
		volume.setBlockIncrement(15);
		// At the maximum of 60, increment leaves the value unchanged and fires no event; decrement
		// by 15 gives 45.
		volume.increment();
		volume.decrement();
		volume.setMajorTickUnit(25);
		volume.setMinorTickCount(4);
		volume.setSnapToTicks(true);
		// Major unit 25 with 4 minor ticks puts a tick every 5, so 13 snaps to 15.
		volume.adjustValue(13);
		assertEquals(List.of(60.0, 45.0, 15.0), changes);
		assertEquals(15, volume.getValue());

		scroll.setMin(10);
		scroll.setUnitIncrement(5);
		scroll.setValue(12);
		// From 12, a step of 5 is clamped at the minimum 10, then increment gives 15.
		scroll.decrement();
		scroll.increment();
		scroll.setVerticalOrientated(true);
		assertEquals(15, scroll.getValue());
		assertTrue(scroll.isVerticalOrientated());
	}
}
