package edu;

import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.stage.Stage;

/**
 * A {@link Stage} pseudo-container.
 * 
 * {@link #createStage()} is used to create new stages on an as-needed basis; the first call launches the FX application
 * and returns the primary {@link Stage}.
 */
public final class Application extends javafx.application.Application {
	/** The {@link Stage} that was last started */
	private static volatile Stage last;

	private static class Container<T> {
		@SuppressWarnings("unused")
		private T content;
	}

	private static final Object lock = new Object();


	/**
	 * Blocks until a new stage exists and returns it. The first call launches FX on a new thread
	 * and gets the primary stage from start(). Later calls build a Stage on the FX thread. Being
	 * static synchronized, createStageAndWait runs the calls from other threads one at a time.
	 */
	static Stage createStage() {
		// On the FX thread, a wait for a task posted to it would never end, and neither would a
		// wait for the monitor held by another thread that waits for such a task.
		return Platform.isFxApplicationThread() ? new Stage() : createStageAndWait();
	}

	private static synchronized Stage createStageAndWait() {
		Stage last;

		// The lock is held from the null check until wait() releases it. The notifyAll in start()
		// or in the runLater task needs the same lock, so it cannot fire before this thread waits.
		synchronized (Application.lock) {
			if (Application.last != null)
				Platform.runLater(() -> {
					Application.last = new Stage();

					synchronized (Application.lock) {
						Application.lock.notifyAll();
					}
				});
			else {
				// Captured so that if launch() returns or throws, the waiting caller is
				// interrupted and fails with a RuntimeException instead of waiting forever.
				final Thread thread = Thread.currentThread();

				new Thread() {
					@Override
					public void run() {
						try {
							Application.launch(Application.class);
						} finally {
							synchronized (Application.lock) {
								thread.interrupt();
							}
						}
					}
				}.start();
			}

			try {
				Application.lock.wait();
			} catch (final InterruptedException e) {
				throw new RuntimeException(e);
			}

			// Read under the lock, after the notifier has set the field.
			last = Application.last;
		}

		return last;
	}

	static Stage createStage(final double x, final double y) {
		final Stage result = Application.createStage();

		result.setX(x);
		result.setY(y);

		return result;
	}


	/**
	 * Synchronize the running of a {@link Runnable}.
	 * 
	 * If this {@link Application}'s {@link Stage Stage} has not been started, this {@link Runnable} is <em>immediately</em> called by the
	 * current thread. Otherwise, if the current thread is already the FX application thread then the {@link Runnable} is run immediately;
	 * else, {@link Platform#runLater(Runnable) Platform.runLater} is called to run it, but this method does not return until (at least) the
	 * execution is complete. This last scenario is on the condition that the FX application thread is not currently running <em>this</em>
	 * {@link Runnable}; if it is, a dead-lock will occur.
	 * @param runnable the {@link Runnable}
	 */
	public static void runSynchronized(final Runnable runnable) {
		// Before any stage has started, the task runs on the caller's thread. The second check
		// holds Application.class, which an in-progress createStage also holds, so this waits for
		// it to finish.
		if (Application.last == null)
			synchronized (Application.class) {
				if (Application.last == null) {
					runnable.run();
					return;
				}
			}

		if (Platform.isFxApplicationThread()) {
			runnable.run();
			return;
		}

		// The runnable's monitor is taken before posting. The FX task blocks on it until wait()
		// releases it, so notifyAll cannot be missed. If interrupted, this returns without waiting
		// for the run and keeps the thread's interrupt status.
		synchronized (runnable) {
			Platform.runLater(() -> {
				synchronized (runnable) {
					try {
						runnable.run();
					} finally {
						runnable.notifyAll();
					}
				}
			});

			try {
				runnable.wait();
			} catch (final InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Synchronize the running of a {@link Supplier}.
	 * 
	 * If this {@link Application}'s {@link Stage Stage} has not been started, this {@link Supplier} is <em>immediately</em> called by the
	 * current thread. Otherwise, if the current thread is already the FX application thread then the {@link Supplier} is run immediately;
	 * else, {@link Platform#runLater(Runnable) Platform.runLater} is called to run it, but this method does not return until (at least) the
	 * execution is complete. This last scenario is on the condition that the FX application thread is not currently running <em>this</em>
	 * {@link Supplier}; if it is, a dead-lock will occur.
	 * @param <R>      the type of result supplied by the {@link Supplier}
	 * @param supplier the {@link Supplier}
	 * @return the result supplied by the {@link Supplier}
	 */
	public static <R> R runSynchronized(final Supplier<R> supplier) {
		if (Application.last == null)
			synchronized (Application.class) {
				if (Application.last == null)
					return supplier.get();
			}

		if (Platform.isFxApplicationThread())
			return supplier.get();

		// Carries the result out of the lambda. It is read after wait(), so the shared monitor
		// makes the write visible.
		final Container<R> container = new Container<>();

		synchronized (supplier) {
			Platform.runLater(() -> {
				synchronized (supplier) {
					try {
						container.content = supplier.get();
					} finally {
						supplier.notifyAll();
					}
				}
			});

			try {
				supplier.wait();
			} catch (final InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}

		return container.content;
	}

	@Override
	public void start(final Stage stage) {
		// Set before notifying, so a waiter in createStage sees this stage.
		Application.last = stage;

		synchronized (Application.lock) {
			Application.lock.notifyAll();
		}
	}

	@Override
	public void stop() {
		// Closing the FX application ends the whole JVM.
		System.exit(0);
	}
}
