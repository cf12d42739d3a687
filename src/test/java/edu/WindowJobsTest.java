/*
 * Checks Window settings, and how Group and Window add and remove nodes: nulls are skipped and
 * each node's window is set or cleared down the tree. It also covers the modal dialogs,
 * Application.runSynchronized, and windows made from a tick listener. Dialog calls block the test
 * thread, so answer starts a helper thread that finds the showing DialogPane and presses its
 * buttons. These tests run under a 30-second timeout in a separate thread, so a dialog left open
 * fails the test instead of hanging it.
 */
package edu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.brarono.Circle;
import edu.brarono.PhCircle;
import edu.brarono.Rectangle;
import edu.talriren.Color;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TextField;
import javafx.stage.WindowEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Jobs 1, 2, 3 and 12: window, containers, dialogs, runSynchronized and a second window. */
class WindowJobsTest {

	@Test
	void windowKeepsItsSettings() {
		Window window = new Window(30, 40, 320, 240);
		assertEquals(320, window.getWidth());
		assertEquals(240, window.getHeight());
		assertEquals(30, window.getX());

		window.setTitle("Jobs");
		window.setFill(Color.RED);
		window.setWidth(300);
		window.setHeight(200);

		assertEquals("Jobs", window.getTitle());
		assertEquals(Color.RED, window.getFill());
		// The scene takes its new size when the system has resized the window; the other settings
		// follow it, as a move or a fixed size sent before that would carry the old size.
		Fx.waitUntil("scene 300 x 200", 5000, () -> window.getWidth() == 300 && window.getHeight() == 200);
		// toString starts with the class name and the title on its own line, and lists the width
		// after tabs.
		assertTrue(window.toString().startsWith("edu.Window: Jobs\n"));
		assertTrue(window.toString().contains("width:\t\t\t300.0"));
		window.setX(50);
		window.setAlwaysOnTop(true);
		window.setResizable(false);
		assertFalse(window.isResizable());
		assertEquals(50, window.getX());
		assertTrue(window.isAlwayOnTop());

		Window plain = new Window();
		// A window made with no arguments is already showing.
		assertTrue(Fx.get(() -> plain.root.group.getScene().getWindow().isShowing()));
	}

	@Test
	void containersSkipNullsAndCascadeTheWindow() {
		Window window = new Window(0, 0, 200, 200);
		Group outer = new Group();
		Group inner = new Group();
		Circle a = new Circle(5);
		Circle b = new Circle(6);
		Rectangle c = new Rectangle(7);

		// Arrays and single nodes may be mixed; null nodes and null arrays are skipped, so inner
		// ends up holding just a and b.
		inner.add(new Node[] {a, null}, null, new Node[] {b});
		outer.add(inner, null);
		// A node whose groups are not yet in a window has no window.
		assertNull(a.window.get());
		// Adding outer passes the window down through inner to a, and to c directly.
		window.add(new Node[] {outer, c});

		assertArrayEquals(new Node[] {a, b}, inner.getNodes());
		assertSame(inner, a.getParent());
		assertSame(window, a.window.get());
		assertSame(window, c.window.get());

		// Removing outer clears the window on every node below it and outer's parent, while c
		// stays in the window and a keeps inner as parent.
		window.remove(new Node[] {outer}, null);
		assertNull(a.window.get());
		assertNull(outer.getParent());
		assertArrayEquals(new Node[] {c}, window.getNodes());
		inner.remove(a, null);
		assertArrayEquals(new Node[] {b}, inner.getNodes());
		assertNull(a.getParent());

		// A PhGroup already in a window passes that window to nodes added later, and removal
		// clears it again.
		PhGroup group = new PhGroup();
		PhCircle d = new PhCircle(10, 10, 5);
		window.add(group);
		group.add(d, null);
		assertArrayEquals(new Node[] {d}, group.getNodes());
		assertSame(group, d.getParent());
		assertSame(window, d.window.get());
		group.remove(new Node[] {d});
		assertEquals(0, group.getNodes().length);
		assertNull(d.window.get());
	}

	/** Answers the next dialog that opens, from another thread, on the FX thread. */
	private static void answer(Consumer<DialogPane> action) {
		// Polls until a showing window has a DialogPane as root; the window list is copied because
		// closing the dialog inside the loop can change it. The thread is a daemon, so it does not
		// keep the JVM alive if no dialog appears.
		Thread thread = new Thread(() -> Fx.waitUntil("a dialog", 5000, () -> {
			for (javafx.stage.Window w : new ArrayList<>(javafx.stage.Window.getWindows()))
				if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane pane) {
					action.accept(pane);
					return true;
				}
			return false;
		}));
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Fires the dialog's button of the given type, as a click would.
	 */
	private static void press(DialogPane pane, ButtonType type) {
		((Button) pane.lookupButton(type)).fire();
	}

	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void dialogsFromMainReturnTheAnswer() {
		Window window = new Window(0, 0, 300, 200);

		// Each answer is armed before the call, which returns only after the dialog closes.
		answer(pane -> press(pane, ButtonType.OK));
		window.inform("info");
		answer(pane -> press(pane, ButtonType.OK));
		window.warn("warning");
		answer(pane -> press(pane, ButtonType.OK));
		window.error("error");

		answer(pane -> press(pane, ButtonType.OK));
		assertTrue(window.confirm("sure?"));
		answer(pane -> press(pane, ButtonType.CANCEL));
		assertFalse(window.confirm("sure?"));
		// Closing the dialog window without a button makes confirm answer false, as Cancel does.
		answer(pane -> pane.getScene().getWindow().fireEvent(
			new WindowEvent(pane.getScene().getWindow(), WindowEvent.WINDOW_CLOSE_REQUEST)));
		assertFalse(window.confirm("sure?"));

		answer(pane -> {
			((TextField) pane.lookup(".text-field")).setText("Ada");
			press(pane, ButtonType.OK);
		});
		// prompt returns the field's text on OK and null on Cancel.
		assertEquals("Ada", window.prompt("name?"));
		answer(pane -> press(pane, ButtonType.CANCEL));
		assertNull(window.prompt("name?"));

		answer(pane -> {
			@SuppressWarnings("unchecked")
			ComboBox<String> box = (ComboBox<String>) pane.lookup(".combo-box");
			box.setValue("c");
			press(pane, ButtonType.OK);
		});
		assertEquals("c", window.choose("pick", "a", "a", "b", "c"));
		answer(pane -> press(pane, ButtonType.OK));
		// The second argument is preselected, so OK with no change returns "b".
		assertEquals("b", window.choose("pick", "b", "a", "b", "c"));
		answer(pane -> press(pane, ButtonType.CANCEL));
		assertNull(window.choose("pick", "a", "a", "b"));
	}

	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void runSynchronizedAndASecondWindowFromAListener() {
		Window window = new Window(0, 0, 200, 200);
		// The code runs on the FX application thread and its result comes back; the void form also
		// waits, since ran is already set when it returns.
		assertTrue(Application.runSynchronized(() -> Platform.isFxApplicationThread()));
		AtomicBoolean ran = new AtomicBoolean();
		Application.runSynchronized(() -> ran.set(Platform.isFxApplicationThread()));
		assertTrue(ran.get());

		AtomicReference<Window> second = new AtomicReference<>();
		// The listener stops the ticker, then builds and titles a window inside the tick, showing
		// that a window can be made from a listener.
		window.addTickListener(() -> {
			window.stopTicker();
			Window made = new Window(10, 10, 150, 100);
			made.setTitle("second");
			second.set(made);
		});
		window.startTicker(20_000_000L);
		Fx.waitUntil("a window made in a tick listener", 5000, () -> second.get() != null);
		assertEquals("second", second.get().getTitle());
		assertEquals(150, second.get().getWidth());
		assertTrue(Fx.get(() -> second.get().root.group.getScene().getWindow().isShowing()));
	}

	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void windowsMadeFromMainWhileAListenerMakesWindowsToo() {
		Window window = new Window(0, 0, 200, 200);
		AtomicInteger made = new AtomicInteger();
		// The listener makes up to 20 windows while the main thread makes 20 of its own, so both
		// paths must be able to create windows without blocking each other within the timeout.
		window.addTickListener(() -> {
			if (made.incrementAndGet() <= 20)
				new Window(5, 5, 50, 50);
		});
		window.startTicker(16_000_000L);
		for (int i = 0; i < 20; i++)
			new Window(300, 5, 50, 50);
		window.stopTicker();
		assertTrue(made.get() > 0);
	}
}
