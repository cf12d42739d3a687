/*
 * Tests that a connector's Line view enters and leaves the window with the connector, and that its
 * ends follow the connected nodes and anchors. ends reads the line on the JavaFX thread as
 * "startX,startY endX,endY". The view may be set before or after the connector is added.
 */
package edu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.brarono.Line;
import edu.brarono.Rectangle;
import edu.dravelix.MouseNodeConnector;
import edu.dravelix.NodeNodeConnector;
import edu.dravelix.WindowNodeConnector;
import edu.ralvovex.Vector;

import java.awt.Robot;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Job 27: node connectors draw a line that follows their anchors. */
class ConnectorTest {

	private static String ends(Line line) {
		return Fx.get(() -> line.getStartX() + "," + line.getStartY() + " " + line.getEndX() + "," + line.getEndY());
	}

	@Test
	void connectorLinesFollowNodesAndAnchors() {
		Window window = new Window(0, 0, 300, 300);
		Rectangle a = new Rectangle(50, 50, 20, 20);
		Rectangle b = new Rectangle(200, 100, 20, 20);
		window.add(a, b);

		NodeNodeConnector nodes = new NodeNodeConnector(a, 10, 10, b);
		Line line = new Line();
		nodes.setView(line);
		window.add(nodes);
		assertTrue(Arrays.asList(window.getNodes()).contains(line));
		// The start is a's corner (50, 50) plus anchor (10, 10); with no anchor the end is b's
		// corner (200, 100).
		assertEquals("60.0,60.0 200.0,100.0", ends(line));
		b.shift(10, 10);
		a.shift(-10, 0);
		// After the shifts a is at (40, 50) and b at (210, 110), so the start moves to 50,60.
		assertEquals("50.0,60.0 210.0,110.0", ends(line));
		nodes.setStartAnchor(0, 0);
		nodes.setEndAnchor(20, 20);
		// The new anchors give (40 + 0, 50 + 0) and (210 + 20, 110 + 20).
		assertEquals("40.0,50.0 230.0,130.0", ends(line));
		window.remove(nodes);
		assertFalse(Arrays.asList(window.getNodes()).contains(line));

		WindowNodeConnector fixed = new WindowNodeConnector(5, 5, b);
		Line line2 = new Line();
		window.add(fixed);
		fixed.setView(line2);
		assertTrue(Arrays.asList(window.getNodes()).contains(line2));
		assertEquals("5.0,5.0 210.0,110.0", ends(line2));
		fixed.setWindowAnchor(20, 30);
		fixed.setNodeAnchor(new Vector(10, 0));
		// The window anchor is a fixed point, and node anchor (10, 0) moves the end from 210 to
		// 220.
		assertEquals("20.0,30.0 220.0,110.0", ends(line2));
	}

	@Test
	void mouseConnectorFollowsThePointerWithItsAnchor() throws Exception {
		Window window = new Window(200, 150, 300, 300);
		Rectangle node = new Rectangle(50, 50, 20, 20);
		window.add(node);
		MouseNodeConnector connector = new MouseNodeConnector(node, 5, 5);
		Line line = new Line();
		connector.setView(line);
		window.add(connector);
		assertTrue(Arrays.asList(window.getNodes()).contains(line));

		new Robot().mouseMove(300, 230);
		// The window starts at screen (200, 150), so the pointer at (300, 230) is (100, 80) in it;
		// the end is (50, 50) plus (5, 5).
		Fx.waitUntil("line start at the pointer", 3000, () -> line.getStartX() == 100 && line.getStartY() == 80);
		assertEquals("100.0,80.0 55.0,55.0", ends(line));
		// The new offset shows at once, without a pointer move.
		connector.setMouseAnchor(5, -3);
		assertEquals("105.0,77.0 55.0,55.0", ends(line));
		new Robot().mouseMove(310, 250);
		// Pointer (310, 250) is (110, 100) in the window, plus mouse anchor (5, -3) gives (115,
		// 97).
		Fx.waitUntil("line start follows the pointer", 3000, () -> line.getStartX() == 115 && line.getStartY() == 97);
	}
}
