/*
 * Cycles through a list of frame durations in nanoseconds on the JavaFX animation pulse, calling
 * handle with each frame's index as that frame begins. The total of all durations is kept as the
 * length, and a total of zero keeps the timer from running.
 */
package edu.pelnemex;

import javafx.animation.AnimationTimer;

public abstract class Timer {
	private int currentTimeFrame;
	private long length;
	private long[] timeFrames;
	private boolean started;

	public Timer(long... timeFrames) {
		this.timeFrames = new long[timeFrames.length];
		for (int z = 0; z < this.timeFrames.length; z++)
			length += this.timeFrames[z] = timeFrames[z];
	}

	public Timer(int timeFrameCount, long... timeFrames) {
		this.timeFrames = new long[timeFrameCount];
		for (int z = 0; z < this.timeFrames.length; z++)
			length += this.timeFrames[z] = timeFrames[z % timeFrames.length];
	}

	protected abstract void handle(int timeFrame);

	private final AnimationTimer timer = new AnimationTimer() {
		private long next;

		@Override
		public void handle(long now) {
			if (now < next)
				return;
			// Catches up on every frame boundary passed since the last pulse, so a late pulse may
			// call handle several times.
			while (now > next) {
				currentTimeFrame = (currentTimeFrame + 1) % timeFrames.length;
				next += timeFrames[currentTimeFrame];
				Timer.this.handle(currentTimeFrame);
			}
		}

		@Override
		public void start() {
			// The current frame runs its full duration before the first advance, so handle is
			// first called with the following index.
			next = System.nanoTime() + timeFrames[currentTimeFrame];
			super.start();
		}
	};

	public void start() {
		started = true;
		if (length > 0)
			timer.start();
	}

	public long getLength() {
		return length;
	}

	public void stop() {
		started = false;
		timer.stop();
	}

	public void setTimeFrames(long... timeFrames) {
		setTimeFrames(timeFrames.length, timeFrames);
	}

	public void setTimeFrames(int timeFrameCount, long... timeFrames) {
		// Restarts from the first frame. set then restarts or stops the timer according to the new
		// total.
		currentTimeFrame = 0;
		this.timeFrames = new long[timeFrameCount];
		set(timeFrames);
	}

	private void set(long[] timeFrames) {
		length = 0;
		for (int z = 0; z < this.timeFrames.length; z++)
			length += this.timeFrames[z] = timeFrames[z % timeFrames.length];
		if (length > 0 && started)
			timer.start();
		else timer.stop();
	}
}
