/*
 * Drives fixed-length ticks from the JavaFX animation pulse, with the length in nanoseconds and
 * one second by default. On each pulse that reaches the due time, it counts how many tick lengths
 * have elapsed and reports that count once to the multitick listeners and the tick(long) hook. It
 * then runs the per-tick listeners and tick() that many times, capped per frame. A non-positive
 * length keeps the timer stopped.
 */
package edu.pelnemex;

import edu.Application;

import java.util.LinkedHashSet;
import java.util.function.LongConsumer;

import javafx.animation.AnimationTimer;

public class Ticker {
	private long length = 1000000000l;
	private int maxTickCountPerFrame = 1;
	private final LinkedHashSet<LongConsumer> multitickListeners = new LinkedHashSet<>();
	private boolean started = false;
	private final LinkedHashSet<Runnable> tickListeners = new LinkedHashSet<>();
	private final AnimationTimer timer = new AnimationTimer() {
		private long next;

		@Override
		public void handle(long now) {
			if (now < next)
				return;
			// Counts the tick that just came due plus every whole length elapsed since. For
			// example, length 1000, next 5000 and now 7500 give 2 + 1 = 3 ticks and move next to
			// 8000.
			long count = (now - next) / length + 1;
			next += count * length;
			// Iterates over a copy so listeners can add or remove listeners during the callback.
			for (LongConsumer multitick : new LinkedHashSet<>(multitickListeners))
				multitick.accept(count);
			tick(count);
			// The cap limits only the per-tick callbacks; the multitick listeners above already
			// received the full count.
			if (count > maxTickCountPerFrame)
				count = maxTickCountPerFrame;
			for (int z = 0; z < count; z++) {
				for (Runnable tick : new LinkedHashSet<>(tickListeners))
					tick.run();
				tick();
			}
		}

		@Override
		public void start() {
			// The first tick comes one full length after starting, and each restart reschedules
			// from now.
			next = System.nanoTime() + length;
			super.start();
		}
	};

	public void addMultitickListener(LongConsumer... multitickListeners) {
		Application.runSynchronized(() -> {
			for (LongConsumer tickListener : multitickListeners)
				this.multitickListeners.add(tickListener);
		});
	}

	public void addTickListener(Runnable... tickListeners) {
		Application.runSynchronized(() -> {
			for (Runnable tickListener : tickListeners)
				this.tickListeners.add(tickListener);
		});
	}

	public long getTickLength() {
		return length;
	}

	public int getMaxTickCountPerFrame() {
		return maxTickCountPerFrame;
	}

	public void removeMultiTickListener(LongConsumer... multitickListeners) {
		Application.runSynchronized(() -> {
			for (LongConsumer tickListener : multitickListeners)
				this.multitickListeners.remove(tickListener);
		});
	}

	public void removeTickListener(Runnable... tickListeners) {
		Application.runSynchronized(() -> {
			for (Runnable tickListener : tickListeners)
				this.tickListeners.remove(tickListener);
		});
	}

	public void setMaxTickCountPerFrame(int maxTickCountPerFrame) {
		this.maxTickCountPerFrame = maxTickCountPerFrame;
	}

	public void setTickLength(long length) {
		this.length = length;
		// A positive length restarts the timer only if startTicker was called and stopTicker was
		// not called afterwards; otherwise the timer stops.
		if (this.length > 0 && started)
			timer.start();
		else timer.stop();
	}

	public void startTicker() {
		started = true;
		if (length > 0)
			timer.start();
	}

	public void startTicker(long tickLength) {
		started = true;
		length = tickLength;
		if (length > 0)
			timer.start();
		else timer.stop();
	}

	public void stopTicker() {
		started = false;
		timer.stop();
	}

	protected void tick() {}

	protected void tick(long count) {}
}
