package edu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.brarono.Circle;
import edu.brarono.Rectangle;

import org.junit.jupiter.api.Test;

class WindowTest {

	@Test
	void windowShowsTheNodesAddedToIt() {
		Window window = new Window(10, 20, 400, 300);
		Circle circle = new Circle(50, 60, 20);
		Rectangle rectangle = new Rectangle(100, 100, 30, 40);
		window.add(circle, null, rectangle);

		assertArrayEquals(new Node[] {circle, rectangle}, window.getNodes());
		assertEquals(window, circle.window.get());
		assertTrue(window.root.group.getChildren().contains(((Node) circle).view));
		assertEquals(400, window.getWidth());
	}
}
