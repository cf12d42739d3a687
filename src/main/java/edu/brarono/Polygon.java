package edu.brarono;

import edu.ralvovex.Vector;

/**
 * A polygon defined by an array of N points.
 */
public class Polygon extends Shape {

	/**
	 * A JavaFX polygon.
	 */
	private final javafx.scene.shape.Polygon polygon;

	/**
	 * Create an array of vertex coordinates.
	 * @param vertices array of vector points.
	 * @return array of vertex coordinates.
	 */
	static double[] createPoints(final Vector[] vertices) {
		// Two slots per vertex, x then y, so 3 vertices give 6 coordinates and an empty array
		// gives an empty result.
		final double[] result = new double[vertices.length << 1];
		int index = 0;
		for (int i = 0; i < vertices.length; ++i) {
			result[index++] = vertices[i].x;
			result[index++] = vertices[i].y;
		}
		return result;
	}

	/**
	 * Create an array of coordinates of a regular polygon.
	 * @param x the x-coordinate of the first vertice.
	 * @param y the y-coordinate of the first vertice.
	 * @param verticeNumber the number of vertices.
	 * @return an array of coordinates of a regular polygon.
	 */
	static double[] createRegularPolygonPoints(final double x, final double y, final int verticeNumber) {
		// The first vertex (x, y) sets the radius as its distance from (0, 0), so all points lie
		// on a circle centered on the origin. With 4 vertices the angle step is pi / 2.
		final double radius = Math.sqrt(x * x + y * y), angleStep = Math.PI * 2d / verticeNumber;
		// A count of 0 leaves no room for the first vertex and fails at the next writes, and a
		// negative count fails here with a negative array size.
		final int length = verticeNumber << 1;
		final double[] vertices = new double[length];
		vertices[0] = x;
		vertices[1] = y;
		int index = 2;
		// Slots 0 and 1 already hold (x, y), so the loop starts one step past its angle. For (10,
		// 0) and 4 vertices it yields about (0, 10), (-10, 0) and (0, -10).
		double angle = angleStep + Math.atan2(y, x);
		while (index < length) {
			vertices[index++] = radius * Math.cos(angle);
			vertices[index++] = radius * Math.sin(angle);
			angle += angleStep;
		}
		return vertices;
	}

	/**
	 * Create a polygon with the specified coordinates.
	 * The centroid of the triangle has been aligned with polygon center.
	 * @param x1 x-coordinate of the first vertice.
	 * @param y1 y-coordinate of the first vertice.
	 * @param x2 x-coordinate of the second vertice.
	 * @param y2 y-coordinate of the second vertice.
	 * @param x3 x-coordinate of the third vertice.
	 * @param y3 y-coordinate of the third vertice.
	 */
	public Polygon(final double x1, final double y1, final double x2, final double y2, final double x3, final double y3) {
		// The center is the centroid of the three vertices, so (0, 0), (6, 0) and (0, 3) give a
		// center at (2, 1).
		this((x1 + x2 + x3) / 3d, (y1 + y2 + y3) / 3d, x1, y1, x2, y2, x3, y3);
	}

	/**
	 * Create a polygon with the specified coordinates.
	 * @param centerX center x-coordinate.
	 * @param centerY center y-coordinate.
	 * @param x1 x-coordinate of the first vertice.
	 * @param y1 y-coordinate of the first vertice.
	 * @param x2 x-coordinate of the second vertice.
	 * @param y2 y-coordinate of the second vertice.
	 * @param x3 x-coordinate of the third vertice.
	 * @param y3 y-coordinate of the third vertice.
	 */
	private Polygon(final double centerX, final double centerY, final double x1, final double y1, final double x2, final double y2, final double x3, final double y3) {
		// Vertices are stored relative to the center, so the later shift alone decides where the
		// triangle sits.
		this(new javafx.scene.shape.Polygon(new double[] { 
				x1 - centerX, y1 - centerY, 
				x2 - centerX, y2 - centerY, 
				x3 - centerX, y3 - centerY }));
		
		// The shift runs after the wrapper is built, because the chained this(...) call must come
		// first.
		super.shiftTo(centerX, centerY);
	}

	/**
	 * Create a regular polygon with the specified number of vertices, 
	 * with its center at (centerX, centerY) and passing through (x, y).
	 * @param centerX the x-coordinate of the regular polygon center.
	 * @param centerY the y-coordinate of the regular polygon center.
	 * @param x the x-coordinate of the first vertice.
	 * @param y the y-coordinate of the first vertice.
	 * @param verticeNumber the number of vertices.
	 */
	public Polygon(final double centerX, final double centerY, final double x, final double y, final int verticeNumber) {
		this(new javafx.scene.shape.Polygon(createRegularPolygonPoints(x - centerX, y - centerY, verticeNumber)));

		super.shiftTo(centerX, centerY);
	}

	/**
	 * Create a regular polygon with the specified number of vertices,
	 * with its center at canvas center and with the specified 'radius'.
	 * @param radius distance from center to vertice (vertex).
	 * @param verticeNumber the number of vertices.
	 */
	public Polygon(final double radius, final int verticeNumber) {
		this(new javafx.scene.shape.Polygon(createRegularPolygonPoints(radius, 0d, verticeNumber)));
	}

	/**
	 * Create a regular polygon with the specified number of vertices, 
	 * with its center at (centerX, centerY) and with the specified 'radius'.
	 * @param radius distance from center to vertice (vertex).
	 * @param centerX the x-coordinate of the regular polygon center.
	 * @param centerY the y-coordinate of the regular polygon center.
	 * @param verticeNumber the number of vertices.
	 */
	public Polygon(final double centerX, final double centerY, final double radius, final int verticeNumber) {
		// The first vertex is placed at (radius, 0), to the right of the center.
		this(new javafx.scene.shape.Polygon(createRegularPolygonPoints(radius, 0d, verticeNumber)));
		
		super.shiftTo(centerX, centerY);
	}

	/**
	 * Wrapper constructor.
	 * @param polygon the polygon to wrap.
	 */
	Polygon(final javafx.scene.shape.Polygon polygon) {
		super(polygon);
		this.polygon = polygon;
	}

	/**
	 * Create a polygon with the list of vertices.
	 * First vertice is at (x1, y1), second vertice at (x2, y2) and so on.
	 * Note that minimum scene position is at (0, 0), so all vertices must be positive.
	 * @param vertices the array of vertices coordinates.
	 */
	public Polygon(final Vector ... vertices) {
		// The vertices are used as given, with no centering step.
		this(new javafx.scene.shape.Polygon(createPoints(vertices)));
	}

	@Override
	public String toString() {
		// Stored points are offset by the element position to print scene coordinates.
		final double x = getX(), y = getY();
		final StringBuilder sb = new StringBuilder(getClass().getName()).append(':');
		int pointNumber = 1;
		boolean isX = false;
		// Points alternate x and y coordinates
		for (double coordinate : polygon.getPoints()) {
			// The assignment flips isX on each coordinate, so the first, third and later ones are
			// x values. An odd count leaves the last point without its closing parenthesis.
			if (isX = !isX)
				sb.append("\np").append(pointNumber++).append(":\t\t\t(").append(coordinate + x);
			else
				sb.append(", ").append(coordinate + y).append(')');
		}
		return sb.append("\nopacity:\t\t").append(getOpacity())
				.append("\nrotation:\t\t").append(getRotation())
				.append("\nscaling:\t\t").append(getXScaling()).toString();
	}
}
