/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx.image;

import java.util.ArrayList;
import java.util.List;

import de.dyn4jfx.PhObject;

import javafx.geometry.Rectangle2D;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.PixelReader;

import org.dyn4j.geometry.Convex;
import org.dyn4j.geometry.Vector2;
import org.dyn4j.geometry.hull.GiftWrap;

/**
 * An image view whose body is made of shapes computed from the image's opaque pixels, scaled to
 * the displayed size.
 */
public class PhImageView extends ImageView {
	/** a pixel with an alpha above this is opaque **/
	private static final double OPAQUE = 0.5;

	public final PhObject<PhImageView> physics;
	private ShapesCreator shapesCreator;
	private List<double[]> shapes = List.of();

	public PhImageView(String url) {
		this(new Image(url));
	}

	public PhImageView(Image image) {
		super(image);
		shapesCreator = new ConvexHullShapeCreator();
		shapes = shapesCreator.createShapes();
		physics = new PhObject<>(this, this::createFixtureShapes);
	}

	public void setShapesCreator(ShapesCreator shapesCreator) {
		setShapesCreator(shapesCreator, true);
	}

	public void setShapesCreator(ShapesCreator shapesCreator, boolean recreate) {
		this.shapesCreator = shapesCreator;
		if (recreate) recreateShapes();
	}

	void recreateShapes() {
		shapes = shapesCreator.createShapes();
		physics.recreateFixtures();
	}

	/** The shapes scaled to the displayed size, in metres. */
	private List<Convex> createFixtureShapes(de.dyn4jfx.PhScene.PhElement<?> element) {
		Rectangle2D source = source();
		List<Convex> fixtures = new ArrayList<>();
		if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) return fixtures;
		double scaleX = getLayoutBounds().getWidth() / source.getWidth();
		double scaleY = getLayoutBounds().getHeight() / source.getHeight();
		for (double[] shape : shapes) {
			double[] points = new double[shape.length];
			for (int i = 0; i < shape.length; i += 2) {
				points[i] = getX() + shape[i] * scaleX;
				points[i + 1] = getY() + shape[i + 1] * scaleY;
			}
			fixtures.addAll(element.polygon(points));
		}
		return fixtures;
	}

	/** The shown part of the image, in image pixels. */
	private Rectangle2D source() {
		Image image = getImage();
		if (image == null) return null;
		Rectangle2D viewport = getViewport();
		return viewport != null ? viewport : new Rectangle2D(0, 0, image.getWidth(), image.getHeight());
	}

	/** The opaque pixels of the shown part, by row and column relative to it. */
	private boolean[][] opaque() {
		Rectangle2D source = source();
		if (source == null || getImage().getPixelReader() == null) return new boolean[0][];
		PixelReader reader = getImage().getPixelReader();
		int x0 = (int) source.getMinX(), y0 = (int) source.getMinY();
		int width = (int) Math.max(Math.min(source.getWidth(), getImage().getWidth() - x0), 0);
		int height = (int) Math.max(Math.min(source.getHeight(), getImage().getHeight() - y0), 0);
		boolean[][] opaque = new boolean[height][width];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) opaque[y][x] = reader.getColor(x0 + x, y0 + y).getOpacity() > OPAQUE;
		return opaque;
	}

	/**
	 * For each row of the shown part that has opaque pixels, its first and last opaque column
	 * (last one exclusive), or null; rows are relative to the shown part.
	 */
	private int[][] rows() {
		boolean[][] opaque = opaque();
		int[][] rows = new int[opaque.length][];
		for (int y = 0; y < opaque.length; y++) {
			int first = -1, last = -1;
			for (int x = 0; x < opaque[y].length; x++) {
				if (opaque[y][x]) {
					if (first < 0) first = x;
					last = x + 1;
				}
			}
			if (first >= 0) rows[y] = new int[] {first, last};
		}
		return rows;
	}

	/** The bounding box of the opaque pixels: min x, min y, max x, max y, or null. */
	private double[] bounds() {
		int[][] rows = rows();
		double[] box = null;
		for (int y = 0; y < rows.length; y++) {
			if (rows[y] == null) continue;
			if (box == null) box = new double[] {rows[y][0], y, rows[y][1], y + 1};
			box[0] = Math.min(box[0], rows[y][0]);
			box[2] = Math.max(box[2], rows[y][1]);
			box[3] = y + 1;
		}
		return box;
	}

	/** The convex hull of the opaque pixels. */
	public class ConvexHullShapeCreator implements ShapesCreator {
		@Override
		public List<double[]> createShapes() {
			int[][] rows = rows();
			List<Vector2> corners = new ArrayList<>();
			for (int y = 0; y < rows.length; y++) {
				if (rows[y] == null) continue;
				corners.add(new Vector2(rows[y][0], y));
				corners.add(new Vector2(rows[y][0], y + 1));
				corners.add(new Vector2(rows[y][1], y));
				corners.add(new Vector2(rows[y][1], y + 1));
			}
			if (corners.size() < 3) return List.of();
			Vector2[] hull = new GiftWrap().generate(corners.toArray(new Vector2[0]));
			double[] points = new double[hull.length * 2];
			for (int i = 0; i < hull.length; i++) {
				points[2 * i] = hull[i].x;
				points[2 * i + 1] = hull[i].y;
			}
			return List.<double[]>of(points);
		}
	}

	/**
	 * The outlines of the opaque regions (holes left out), traced along the pixel edges and
	 * simplified to within a pixel; the body decomposes each into convex pieces.
	 */
	public class ConvexDecompositionShapesCreator implements ShapesCreator {
		/** the steps of the directions right, down, left, up **/
		private final int[] dx = {1, 0, -1, 0}, dy = {0, 1, 0, -1};

		@Override
		public List<double[]> createShapes() {
			boolean[][] opaque = opaque();
			int height = opaque.length, width = height == 0 ? 0 : opaque[0].length, columns = width + 1;
			// the pixel edges between opaque and transparent, opaque on the right: bit d of out[v]
			// is the edge leaving vertex v (y * columns + x) in direction d
			int[] out = new int[columns * (height + 1)];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (!opaque[y][x]) continue;
					if (y == 0 || !opaque[y - 1][x]) out[y * columns + x] |= 1;
					if (x + 1 == width || !opaque[y][x + 1]) out[y * columns + x + 1] |= 2;
					if (y + 1 == height || !opaque[y + 1][x]) out[(y + 1) * columns + x + 1] |= 4;
					if (x == 0 || !opaque[y][x - 1]) out[(y + 1) * columns + x] |= 8;
				}
			}
			List<double[]> shapes = new ArrayList<>();
			for (int start = 0; start < out.length; start++) {
				// walk the edges from start back to it, turning right first where two pixels
				// touch at a corner; a vertex met again closes a loop of its own
				List<Integer> path = new ArrayList<>();
				int v = start, d = 0;
				while (out[v] != 0) {
					int i = path.indexOf(v);
					if (i >= 0) {
						addLoop(path.subList(i, path.size()), columns, shapes);
						path.subList(i, path.size()).clear();
					}
					path.add(v);
					for (int turn : new int[] {1, 0, 3, 2}) {
						if ((out[v] & 1 << (d + turn) % 4) != 0) {
							d = (d + turn) % 4;
							break;
						}
					}
					out[v] &= ~(1 << d);
					v += dy[d] * columns + dx[d];
				}
				if (!path.isEmpty()) addLoop(path, columns, shapes);
			}
			return shapes;
		}

		/** Adds a traced loop, simplified, unless it runs round a hole. */
		private void addLoop(List<Integer> loop, int columns, List<double[]> shapes) {
			List<double[]> corners = new ArrayList<>();
			double area = 0;
			for (int i = 0; i < loop.size(); i++) {
				int a = loop.get((i + loop.size() - 1) % loop.size()), b = loop.get(i), c = loop.get((i + 1) % loop.size());
				if (c - b != b - a) corners.add(new double[] {b % columns, b / columns});
				area += (double) (b % columns) * (c / columns) - (double) (c % columns) * (b / columns);
			}
			if (area <= 0 || corners.size() < 3) return;
			int far = 0;
			for (int i = 1; i < corners.size(); i++)
				if (distance(corners.get(0), corners.get(i)) > distance(corners.get(0), corners.get(far))) far = i;
			List<double[]> kept = new ArrayList<>();
			simplify(corners.subList(0, far + 1), kept);
			List<double[]> back = new ArrayList<>(corners.subList(far, corners.size()));
			back.add(corners.get(0));
			simplify(back, kept);
			if (!simple(kept)) kept = corners;
			double[] points = new double[kept.size() * 2];
			for (int i = 0; i < kept.size(); i++) {
				points[2 * i] = kept.get(i)[0];
				points[2 * i + 1] = kept.get(i)[1];
			}
			if (kept.size() >= 3) shapes.add(points);
		}

		/** Adds the points of a chain that lie over a pixel off its chord, its last point left out. */
		private void simplify(List<double[]> chain, List<double[]> kept) {
			double[] a = chain.get(0), b = chain.get(chain.size() - 1);
			int far = -1;
			double farthest = 1;
			for (int i = 1; i < chain.size() - 1; i++) {
				double[] p = chain.get(i);
				double length = distance(a, b), off = length == 0 ? distance(a, p)
					: Math.abs((b[0] - a[0]) * (p[1] - a[1]) - (b[1] - a[1]) * (p[0] - a[0])) / length;
				if (off > farthest) {
					farthest = off;
					far = i;
				}
			}
			if (far < 0) {
				kept.add(a);
				return;
			}
			simplify(chain.subList(0, far + 1), kept);
			simplify(chain.subList(far, chain.size()), kept);
		}

		/** Whether no two edges meet but neighbours at their common end. */
		private boolean simple(List<double[]> polygon) {
			int n = polygon.size();
			for (int i = 0; i < n; i++) {
				double[] a = polygon.get(i), b = polygon.get((i + 1) % n);
				for (int j = i + 2; j < n && (j + 1) % n != i; j++) {
					double[] c = polygon.get(j), d = polygon.get((j + 1) % n);
					boolean inLine = side(a, b, c) == 0 && side(a, b, d) == 0;
					if (inLine ? Math.max(Math.min(a[0], b[0]), Math.min(c[0], d[0])) <= Math.min(Math.max(a[0], b[0]), Math.max(c[0], d[0]))
						&& Math.max(Math.min(a[1], b[1]), Math.min(c[1], d[1])) <= Math.min(Math.max(a[1], b[1]), Math.max(c[1], d[1]))
						: side(a, b, c) * side(a, b, d) <= 0 && side(c, d, a) * side(c, d, b) <= 0) return false;
				}
			}
			return true;
		}

		private double side(double[] a, double[] b, double[] p) {
			return Math.signum((b[0] - a[0]) * (p[1] - a[1]) - (b[1] - a[1]) * (p[0] - a[0]));
		}

		private double distance(double[] a, double[] b) {
			return Math.hypot(a[0] - b[0], a[1] - b[1]);
		}
	}

	/** The ellipse in the bounding box of the opaque pixels, as a polygon of 32 vertices. */
	public class EllipseShapeCreator implements ShapesCreator {
		@Override
		public List<double[]> createShapes() {
			double[] box = bounds();
			if (box == null) return List.of();
			double[] points = new double[64];
			for (int i = 0; i < 32; i++) {
				double a = 2 * Math.PI * i / 32;
				points[2 * i] = (box[0] + box[2]) / 2 + (box[2] - box[0]) / 2 * Math.cos(a);
				points[2 * i + 1] = (box[1] + box[3]) / 2 + (box[3] - box[1]) / 2 * Math.sin(a);
			}
			return List.<double[]>of(points);
		}
	}

	/** The rectangle of the bounding box of the opaque pixels. */
	public class ParallelogramShapeCreator implements ShapesCreator {
		@Override
		public List<double[]> createShapes() {
			double[] box = bounds();
			if (box == null) return List.of();
			return List.<double[]>of(new double[] {box[0], box[1], box[2], box[1], box[2], box[3], box[0], box[3]});
		}
	}
}
