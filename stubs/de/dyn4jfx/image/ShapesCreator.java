/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx.image;

import java.util.List;

/**
 * Computes collision shapes from an image's opaque pixels: polygons given as x, y, x, y, ... in
 * pixels of the shown part of the image.
 */
public interface ShapesCreator {
	List<double[]> createShapes();
}
