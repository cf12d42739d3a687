/*
 * Checks that every Shape constructor form takes a fill, stroke, stroke width and stroke type and
 * reads them back. It checks that the stroke type moves the stroke and so changes the bounding
 * box. It also checks that a regular polygon built from a centre and one vertex has the expected
 * size and, as a PhPolygon, the expected mass.
 */
package edu.brarono;

import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.Window;
import edu.World;
import edu.ralvovex.Vector;
import edu.talriren.Color;

import org.junit.jupiter.api.Test;

class ShapesTest {

	@Test
	void everyShapeKindIsDrawnWithFillAndStroke() {
		Window window = new Window(0, 0, 400, 300);
		Shape[] shapes = {new Circle(50, 50, 20), new Circle(5), new Rectangle(100, 20, 40, 30), new Rectangle(10),
			new Rectangle(20, 10), new Rectangle(5, 5, 10), new Ellipse(200, 50, 30, 10), new Ellipse(10),
			new Ellipse(5, 5, 10), new Ellipse(10, 20), new Arc(250, 50, 20, 0, 90), new Arc(250, 50, 20, 10, 0, 180),
			new Line(0, 0, 30, 40), new Line(), new Polygon(0, 0, 30, 0, 0, 30), new Polygon(20, 5),
			new Polygon(100, 100, 20, 4), new Polygon(new Vector(0, 0), new Vector(10, 0), new Vector(5, 8))};
		window.add(shapes);
		for (Shape shape : shapes) {
			shape.setFill(Color.RED);
			shape.setStroke(Color.BLUE);
			shape.setStrokeWidth(3);
			shape.setStrokeType(Shape.StrokeType.OUTSIDE);
			assertEquals(Color.RED, shape.getFill());
			assertEquals(Color.BLUE, shape.getStroke());
			assertEquals(3, shape.getStrokeWidth());
			assertEquals(Shape.StrokeType.OUTSIDE, shape.getStrokeType());
		}
		// An OUTSIDE stroke of 3 adds 3 on each side: the circle of radius 20 measures 40 + 6 =
		// 46, and the rectangle of height 30 measures 36.
		assertEquals(2 * 20 + 2 * 3, shapes[0].getBoundingBoxWidth(), 1e-9);
		assertEquals(30 + 2 * 3, shapes[2].getBoundingBoxHeight(), 1e-9);
	}

	@Test
	void strokeTypeDecidesWhereTheStrokeLies() {
		new Window(0, 0, 200, 200);
		Rectangle rectangle = new Rectangle(10, 10, 40, 30);
		rectangle.setStroke(Color.BLACK);
		rectangle.setStrokeWidth(10);
		// The default stroke is centred, so half of 10 on each side of 40 gives 50; INSIDE keeps
		// 40, and OUTSIDE adds 10 per side for 60.
		assertEquals(50, rectangle.getBoundingBoxWidth(), 1e-9);
		rectangle.setStrokeType(Shape.StrokeType.INSIDE);
		assertEquals(40, rectangle.getBoundingBoxWidth(), 1e-9);
		rectangle.setStrokeType(Shape.StrokeType.OUTSIDE);
		assertEquals(60, rectangle.getBoundingBoxWidth(), 1e-9);
	}

	@Test
	void regularPolygonPassesThroughTheGivenVertex() {
		World world = new World(0, 0, 300, 300);
		// The vertex (150, 100) lies 50 from the centre (100, 100), so the radius is 50.
		Polygon polygon = new Polygon(100, 100, 150, 100, 6);
		PhPolygon phPolygon = new PhPolygon(100, 100, 150, 100, 6);
		world.add(polygon, phPolygon);
		for (Polygon p : new Polygon[] {polygon, phPolygon}) {
			// centre (100, 100), radius 50: the vertices span x 50..150, y 100 -+ 43.3
			assertEquals(100, p.getX(), 1e-9);
			assertEquals(100, p.getBoundingBoxWidth(), 1e-3);
			assertEquals(100 * Math.sin(Math.PI / 3), p.getBoundingBoxHeight(), 1e-3);
		}
		// A regular hexagon's area is 1.5 · √3 · r², here with r 50 px, divided by 32² to give
		// square metres.
		assertEquals(1.5 * Math.sqrt(3) * 50 * 50 / (32 * 32), phPolygon.getMass().getMass(), 1e-3);
	}
}
