/*
 * Tests that key, mouse and scroll listeners added to a node and a window get events fired
 * straight at the node's JavaFX view. The expected logs show the node's listener called before the
 * window's for each event. fire dispatches on the JavaFX thread through Fx.get, and key, mouse and
 * scroll build JavaFX events with fixed values.
 */
package edu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.brarono.Rectangle;
import edu.renvotor.Interactive;
import edu.renvotor.KeyCode;
import edu.renvotor.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.event.EventType;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;

import org.junit.jupiter.api.Test;

/** Jobs 6, 7 and 8: key, mouse and scroll events on a window and a node; action sources. */
class EventsTest {

	private static void fire(EventTarget target, Event event) {
		Fx.get(() -> {
			Event.fireEvent(target, event);
			return null;
		});
	}

	private static javafx.scene.input.KeyEvent key(EventType<javafx.scene.input.KeyEvent> type) {
		// Key A with text and character "a" and no modifiers.
		return new javafx.scene.input.KeyEvent(type, "a", "a", javafx.scene.input.KeyCode.A, false, false, false, false);
	}

	private static MouseEvent mouse(EventType<MouseEvent> type, double x, double y) {
		// Scene and screen positions both equal (x, y), primary button, one click, no pick result.
		return new MouseEvent(type, x, y, x, y, javafx.scene.input.MouseButton.PRIMARY, 1, false, false, false,
			false, true, false, false, false, false, true, null);
	}

	private static ScrollEvent scroll(EventType<ScrollEvent> type) {
		// A vertical scroll of -40 at (55, 45).
		return new ScrollEvent(type, 55, 45, 55, 45, false, false, false, false, false, false, 0, -40, 0, -40,
			ScrollEvent.HorizontalTextScrollUnits.NONE, 0, ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null);
	}

	@Test
	void keyListenersOnWindowAndNode() {
		Window window = new Window(0, 0, 200, 200);
		Rectangle node = new Rectangle(50, 40, 20, 20);
		window.add(node);
		List<String> seen = new ArrayList<>();
		Consumer<KeyEvent> pressed = e -> seen.add("node pressed " + e.getCode());
		node.addKeyPressedListener(pressed);
		node.addKeyReleasedListener(e -> seen.add("node released " + e.getText()));
		node.addKeyTypedListener(e -> seen.add("node typed " + e.getCharacter()));
		// The window listens only for presses, so it logs after the node's press and not after
		// release or typed.
		window.addKeyPressedListener(e -> seen.add("window pressed " + (e.getCode() == KeyCode.A)));

		fire(((Node) node).view, key(javafx.scene.input.KeyEvent.KEY_PRESSED));
		fire(((Node) node).view, key(javafx.scene.input.KeyEvent.KEY_RELEASED));
		fire(((Node) node).view, key(javafx.scene.input.KeyEvent.KEY_TYPED));
		node.removeKeyPressedListener(pressed);
		// With the node's press listener removed, only the window logs this press.
		fire(((Node) node).view, key(javafx.scene.input.KeyEvent.KEY_PRESSED));

		assertEquals(List.of("node pressed A", "window pressed true", "node released a", "node typed a",
			"window pressed true"), seen);
	}

	@Test
	void mouseListenersOnWindowAndNode() {
		Window window = new Window(0, 0, 200, 200);
		Rectangle node = new Rectangle(50, 40, 20, 20);
		window.add(node);
		// With the camera shifted by 100, the expected log shows node-local (55 - 50, 45 - 40) =
		// (5, 5), window (55, 45) and scene (155, 45).
		window.camera.shiftTo(100, 0);
		List<String> seen = new ArrayList<>();
		for (Interactive target : new Interactive[] {window, node}) {
			String name = target == window ? "window " : "node ";
			Consumer<edu.renvotor.MouseEvent> log = e -> seen.add(name + e.getButton() + " " + e.getX() + ","
				+ e.getY() + " " + e.getSceneX() + "," + e.getSceneY());
			target.addMouseClickedListener(log);
			target.addMouseEnteredListener(log);
			target.addMouseExitedListener(log);
			target.addMouseMovedListener(log);
			target.addMousePressedListener(log);
			target.addMouseReleasedListener(log);
		}
		List<EventType<MouseEvent>> types = List.of(MouseEvent.MOUSE_CLICKED, MouseEvent.MOUSE_ENTERED,
			MouseEvent.MOUSE_EXITED, MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED);
		for (EventType<MouseEvent> type : types)
			fire(((Node) node).view, mouse(type, 55, 45));
		List<String> expected = new ArrayList<>();
		for (int i = 0; i < types.size(); i++) {
			expected.add("node PRIMARY 5.0,5.0 155.0,45.0");
			expected.add("window PRIMARY 55.0,45.0 155.0,45.0");
		}
		assertEquals(expected, seen);

		// A node outside any scene drops mouse events.
		Rectangle loose = new Rectangle(5);
		loose.addMouseClickedListener(e -> seen.add("loose"));
		fire(((Node) loose).view, mouse(MouseEvent.MOUSE_CLICKED, 1, 1));
		assertEquals(expected, seen);
	}

	@Test
	void scrollListenersOnWindowAndNode() {
		Window window = new Window(0, 0, 200, 200);
		Rectangle node = new Rectangle(50, 40, 20, 20);
		window.add(node);
		List<String> seen = new ArrayList<>();
		for (Interactive target : new Interactive[] {window, node}) {
			String name = target == window ? "window " : "node ";
			// The node reports x 5 (55 - 50) and the window 55.
			target.addScrollListener(e -> seen.add(name + "scroll " + e.getDeltaY() + " " + e.getX()));
			target.addScrollStartedListener(e -> seen.add(name + "started"));
			target.addScrollFinishedListener(e -> seen.add(name + "finished"));
		}
		fire(((Node) node).view, scroll(ScrollEvent.SCROLL_STARTED));
		fire(((Node) node).view, scroll(ScrollEvent.SCROLL));
		fire(((Node) node).view, scroll(ScrollEvent.SCROLL_FINISHED));

		assertEquals(List.of("node started", "window started", "node scroll -40.0 5.0", "window scroll -40.0 55.0",
			"node finished", "window finished"), seen);
	}
}
