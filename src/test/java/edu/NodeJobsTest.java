/*
 * Tests node transforms and coordinate conversions, change listeners, tickers and the Timer class.
 * Each test creates its own Window; assertVector compares both parts within 1e-9. Conversions are
 * checked both ways, through a group that offsets the node by (100, 50).
 */
package edu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.brarono.Rectangle;
import edu.pelnemex.Timer;
import edu.ralvovex.Vector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;

/** Jobs 9, 10 and 11: node transforms, change listeners, ticker and Timer. */
class NodeJobsTest {

	private static void assertVector(double x, double y, Vector v) {
		assertEquals(x, v.x, 1e-9, "x of " + v);
		assertEquals(y, v.y, 1e-9, "y of " + v);
	}

	@Test
	void nodeTransformsAndConversions() {
		Window window = new Window(0, 0, 300, 300);
		Group group = new Group();
		group.shiftTo(100, 50);
		Rectangle node = new Rectangle(10, 20, 40, 30);
		group.add(node);
		window.add(group);

		node.shift(5, 5);
		node.shiftHorizontal(5);
		node.shiftVertical(-10);
		// From (10, 20): shift (5, 5), then +5 and -10 give (20, 15).
		assertVector(20, 15, new Vector(node.getX(), node.getY()));
		node.shiftHorizontalTo(10);
		node.shiftVerticalTo(20);
		assertVector(10, 20, new Vector(node.getX(), node.getY()));

		// Local (1, 2) plus the node's (10, 20) gives parent (11, 22), plus the group's (100, 50)
		// gives scene (111, 72); screen adds the window's position.
		assertVector(111, 72, node.localCoordinatesToSceneCoordinates(1, 2));
		assertVector(1, 2, node.sceneCoordinatesToLocalCoordinates(111, 72));
		assertVector(11, 22, node.localCoordinatesToParentCoordinates(1, 2));
		assertVector(1, 2, node.parentCoordinatesToLocalCoordinates(11, 22));
		Vector screen = node.localCoordinatesToScreenCoordinates(1, 2);
		assertVector(111 + window.getX(), 72 + window.getY(), screen);
		assertVector(1, 2, node.screenCoordinatesToLocalCoordinates(screen.x, screen.y));

		node.rotate(30);
		node.rotate(30);
		assertEquals(60, node.getRotation(), 1e-9);
		node.setRotation(90);
		// At 90 degrees the local x axis maps to parent (0, 1); values are rounded to drop
		// floating error.
		Vector v = node.localVectorToParentVector(1, 0);
		assertVector(0, 1, new Vector(Math.round(v.x), Math.round(v.y)));
		v = node.localVectorToSceneVector(0, 2);
		assertVector(-2, 0, new Vector(Math.round(v.x), Math.round(v.y)));
		v = node.sceneVectorToLocalVector(0, 1);
		assertVector(1, 0, new Vector(Math.round(v.x), Math.round(v.y)));
		node.setRotation(0);

		// scale multiplies the scaling, 2 * 1.5 = 3, while setScaling sets it.
		node.scale(2);
		node.scale(1.5);
		assertEquals(3, node.getXScaling(), 1e-9);
		node.setScaling(1);
		node.scaleX(2);
		node.scaleY(3);
		assertVector(2, 3, new Vector(node.getXScaling(), node.getYScaling()));
		node.setXScaling(1);
		node.setYScaling(1);
		Vector pivot = node.localCoordinatesToParentCoordinates(0, 0);
		// With pivot (0, 0) the three doublings give scaling 4 in both directions and leave the
		// local origin in place; setScaling with pivot (40, 30) keeps that corner in place.
		node.scaleX(2, 0, 0);
		node.scaleY(2, 0, 0);
		node.scale(2, 0, 0);
		assertVector(4, 4, new Vector(node.getXScaling(), node.getYScaling()));
		assertVector(pivot.x, pivot.y, node.localCoordinatesToParentCoordinates(0, 0));
		Vector corner = node.localCoordinatesToParentCoordinates(40, 30);
		node.setScaling(1, 40, 30);
		assertVector(corner.x, corner.y, node.localCoordinatesToParentCoordinates(40, 30));

		// A node scaled to nothing has no inverse: vector conversions into it give null.
		node.setScaling(0);
		assertNull(node.parentVectorToLocalVector(1, 1));
		assertNull(node.sceneVectorToLocalVector(1, 1));
		node.setScaling(1);

		node.setOpacity(.25);
		node.setVisible(false);
		group.setDisable(true);
		assertEquals(.25, node.getOpacity());
		assertFalse(node.isVisible());
		// Disabling the group leaves the node's own flag false, while isDisabled reports the
		// inherited state.
		assertFalse(node.isDisable());
		assertTrue(node.isDisabled());
	}

	@Test
	void changeListenersReportOldAndNewValues() {
		Window window = new Window(0, 0, 200, 200);
		Rectangle node = new Rectangle(10, 20, 5, 5);
		window.add(node);
		List<String> seen = new ArrayList<>();
		BiConsumer<Double, Double> x = (a, b) -> seen.add("x " + a + ">" + b);
		node.addXChangedListener(x);
		node.addYChangedListener((a, b) -> seen.add("y " + a + ">" + b));
		node.addRotateChangedListener((a, b) -> seen.add("r " + a + ">" + b));

		node.shift(1, 2);
		node.rotate(45);
		node.removeXChangedListener(x);
		node.shiftTo(0, 0);
		// shift reports x and y separately; after removal, shiftTo reports only y.
		assertEquals(List.of("x 10.0>11.0", "y 20.0>22.0", "r 0.0>45.0", "y 22.0>0.0"), seen);
	}

	@Test
	void tickersTickUntilStopped() {
		Window window = new Window(0, 0, 100, 100);
		Rectangle node = new Rectangle(5);
		window.add(node);
		AtomicInteger ticks = new AtomicInteger();
		AtomicLong counted = new AtomicLong();
		AtomicInteger windowTicks = new AtomicInteger();
		node.addTickListener(ticks::incrementAndGet);
		node.addMultitickListener(counted::addAndGet);
		window.addTickListener(windowTicks::incrementAndGet);

		node.startTicker(10_000_000L);
		window.startTicker(10_000_000L);
		Fx.waitUntil("ticks", 3000, () -> ticks.get() >= 3 && windowTicks.get() >= 3);
		node.stopTicker();
		window.stopTicker();
		// Read on the JavaFX thread; the multitick count is at least the tick count.
		int stopped = Fx.get(ticks::get);
		assertTrue(counted.get() >= stopped);
		Fx.sleep(100);
		assertEquals(stopped, ticks.get());

		// A tick length <= 0 keeps the ticker stopped, also when given to a running one.
		node.startTicker(10_000_000L);
		Fx.waitUntil("restarted", 3000, () -> ticks.get() > stopped);
		AtomicReference<Throwable> thrown = new AtomicReference<>();
		// The JavaFX thread's handler is swapped for one that records any throwable from
		// startTicker(0), then restored.
		Thread.UncaughtExceptionHandler handler = Fx.get(() -> Thread.currentThread().getUncaughtExceptionHandler());
		Application.runSynchronized(() -> Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> thrown.set(e)));
		node.startTicker(0);
		int zero = Fx.get(ticks::get);
		Fx.sleep(100);
		Application.runSynchronized(() -> Thread.currentThread().setUncaughtExceptionHandler(handler));
		assertNull(thrown.get());
		assertEquals(zero, ticks.get());
		node.setTickLength(10_000_000L);
		Fx.waitUntil("restarted by a positive length", 3000, () -> ticks.get() > zero);
		// A negative length halts a running ticker as well.
		node.setTickLength(-1);
		int halted = Fx.get(ticks::get);
		Fx.sleep(100);
		assertEquals(halted, ticks.get());

		// With no per-frame allowance only multitick listeners are told.
		node.setMaxTickCountPerFrame(0);
		long before = counted.get();
		node.startTicker(10_000_000L);
		Fx.waitUntil("multiticks", 3000, () -> counted.get() > before + 2);
		node.stopTicker();
		// Ticks stay at halted while the multitick count grows.
		assertEquals(halted, ticks.get());
	}

	@Test
	void timerRunsItsFramesInOrder() {
		new Window(0, 0, 100, 100);
		List<Integer> frames = Collections.synchronizedList(new ArrayList<>());
		Timer timer = new Timer(3, 15_000_000L) {
			@Override
			protected void handle(int timeFrame) {
				frames.add(timeFrame);
			}
		};
		// Three frames of 15,000,000 give a length of 45,000,000.
		assertEquals(45_000_000L, timer.getLength());
		timer.start();
		Fx.waitUntil("five frames", 3000, () -> frames.size() >= 5);
		timer.stop();
		Fx.get(() -> null); // a pulse that was running when stop was called has ended
		for (int i = 0; i < frames.size(); i++)
			assertEquals((i + 1) % 3, frames.get(i));

		// Frames of no length keep the timer stopped.
		frames.clear();
		timer.setTimeFrames(0L, 0L);
		timer.start();
		Fx.sleep(100);
		assertTrue(frames.isEmpty());
	}
}
