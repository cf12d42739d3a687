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

	/**
	 * For each row of the shown part that has opaque pixels, its first and last opaque column
	 * (last one exclusive), or null; rows are relative to the shown part.
	 */
	private int[][] rows() {
		Rectangle2D source = source();
		if (source == null || getImage().getPixelReader() == null) return new int[0][];
		PixelReader reader = getImage().getPixelReader();
		int x0 = (int) source.getMinX(), y0 = (int) source.getMinY();
		int width = (int) Math.min(source.getWidth(), getImage().getWidth() - x0);
		int height = (int) Math.min(source.getHeight(), getImage().getHeight() - y0);
		int[][] rows = new int[Math.max(height, 0)][];
		for (int y = 0; y < height; y++) {
			int first = -1, last = -1;
			for (int x = 0; x < width; x++) {
				if (reader.getColor(x0 + x, y0 + y).getOpacity() > OPAQUE) {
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
	 * The outline of the opaque pixels, row by row from the first to the last opaque pixel, which
	 * the body decomposes into convex pieces.
	 */
	public class ConvexDecompositionShapesCreator implements ShapesCreator {
		@Override
		public List<double[]> createShapes() {
			int[][] rows = rows();
			List<double[]> left = new ArrayList<>();
			List<double[]> right = new ArrayList<>();
			int[] previous = null;
			for (int y = 0; y < rows.length; y++) {
				int[] row = rows[y];
				if (row == null) continue;
				if (previous == null || row[0] != previous[0]) {
					if (previous != null) left.add(new double[] {previous[0], y});
					left.add(new double[] {row[0], y});
				}
				if (previous == null || row[1] != previous[1]) {
					if (previous != null) right.add(new double[] {previous[1], y});
					right.add(new double[] {row[1], y});
				}
				previous = row;
				if (y + 1 == rows.length || rows[y + 1] == null) {
					left.add(new double[] {row[0], y + 1});
					right.add(new double[] {row[1], y + 1});
					break;
				}
			}
			double[] points = new double[(left.size() + right.size()) * 2];
			int i = 0;
			for (double[] p : left) {
				points[i++] = p[0];
				points[i++] = p[1];
			}
			for (int j = right.size() - 1; j >= 0; j--) {
				points[i++] = right.get(j)[0];
				points[i++] = right.get(j)[1];
			}
			return List.<double[]>of(points);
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
