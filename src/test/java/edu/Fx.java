package edu;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Test helpers: run on the JavaFX thread and wait, bounded in time, for a condition.
 */
public final class Fx {
	private Fx() {
	}

	/** Runs the supplier on the JavaFX thread and returns its result. */
	public static <T> T get(Supplier<T> supplier) {
		AtomicReference<T> result = new AtomicReference<>();
		Application.runSynchronized(() -> result.set(supplier.get()));
		return result.get();
	}

	/** Waits until the condition, checked on the JavaFX thread, holds; fails after the timeout. */
	public static void waitUntil(String what, long millis, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + millis;
		while (!get(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for: " + what);
			sleep(20);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
