package edu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.brarono.Rectangle;

import java.awt.Robot;
import java.util.concurrent.atomic.AtomicReference;

import javafx.geometry.Point2D;
import javafx.scene.Camera;

import org.junit.jupiter.api.Test;

/** Jobs 4 and 5: the camera and the pointer position in root coordinates. */
class CameraTest {

	/** The root point shown at the given scene point. */
	private static Point2D shown(Window window, double x, double y) {
		return Fx.get(() -> window.root.group.getScene().getCamera().localToParent(x, y));
	}

	private static void assertAt(double x, double y, Point2D p) {
		assertEquals(x, p.getX(), 0.5, "x of " + p);
		assertEquals(y, p.getY(), 0.5, "y of " + p);
	}

	@Test
	void cameraFocusesScalesShiftsAndFollows() {
		Window window = new Window(0, 0, 400, 300);
		Rectangle node = new Rectangle(290, 190, 20, 20);
		window.add(node);

		window.camera.scale(2);
		window.camera.scale(2);
		assertAt(200, 150, shown(window, 200, 150));
		assertAt(-600, -450, shown(window, 0, 0));
		window.camera.scale(.5);
		assertAt(200, 150, shown(window, 200, 150));
		window.camera.setScale(1);
		window.camera.shiftTo(0, 0);
		window.camera.focus(node);
		assertAt(300, 200, shown(window, 200, 150));

		window.camera.shiftTo(0, 0);
		window.camera.shift(10, -5);
		assertAt(210, 145, shown(window, 200, 150));
		window.camera.shiftHorizontal(5);
		window.camera.shiftVertical(5);
		assertAt(215, 150, shown(window, 200, 150));

		window.camera.bindTo(node);
		node.shift(50, 20);
		assertAt(265, 170, shown(window, 200, 150));
		window.camera.unbind();
		node.shift(50, 20);
		assertAt(265, 170, shown(window, 200, 150));

		// With padding the camera moves only as far as needed to keep the node and its padding
		// in view.
		window.camera.shiftTo(0, 0);
		window.camera.bindTo(node, 10);
		node.shiftTo(500, 400);
		assertAt(530, 430, shown(window, 400, 300));
		node.shiftTo(450, 380);
		assertAt(530, 430, shown(window, 400, 300));
		node.shiftTo(20, 30);
		assertAt(10, 20, shown(window, 0, 0));
		window.camera.unbind();
		node.shiftTo(500, 400);
		assertAt(10, 20, shown(window, 0, 0));

		// Each zoom, with no frame in between, gives the focus the viewport's new size.
		for (int i = 0; i < 2; i++) {
			Application.runSynchronized(() -> {
				window.camera.scale(2);
				window.camera.focusHorizontal(node);
				window.camera.focusVertical(node);
			});
			assertAt(510, 410, shown(window, 200, 150));
		}
		// Bound while zoomed, the node stays where the view shows it.
		window.camera.bindTo(node);
		assertAt(510, 410, shown(window, 200, 150));
	}

	@Test
	void pointerPositionIsInRootCoordinates() throws Exception {
		Window window = new Window(100, 100, 300, 200);
		Robot robot = new Robot();
		robot.mouseMove(140, 130);
		Fx.waitUntil("pointer at (40, 30)", 3000,
			() -> Math.abs(window.mouseX.get() - 40) < 1 && Math.abs(window.mouseY.get() - 30) < 1);
		assertAt(40, 30, Fx.get(() -> new Point2D(window.mousePosition.get().x, window.mousePosition.get().y)));

		AtomicReference<Point2D> before = new AtomicReference<>();
		Fx.get(() -> {
			window.mouseX.addListener((o, a, b) -> before.compareAndSet(null,
				new Point2D(window.oldMouseX.get(), window.oldMouseY.get())));
			return null;
		});
		robot.mouseMove(160, 150);
		Fx.waitUntil("pointer at (60, 50)", 3000, () -> Math.abs(window.mouseX.get() - 60) < 1);
		assertAt(40, 30, before.get());
		Fx.waitUntil("old pointer caught up", 3000, () -> Math.abs(window.oldMouseY.get() - 50) < 1);

		window.camera.shiftTo(100, -20);
		assertAt(160, 30, Fx.get(() -> new Point2D(window.mouseX.get(), window.mouseY.get())));
		// A zoom alone, with the pointer still, moves the root point under it.
		window.camera.setScale(2);
		assertAt(220, 80, Fx.get(() -> new Point2D(window.mouseX.get(), window.mouseY.get())));
	}
}
