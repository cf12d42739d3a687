/*
 * Checks the Image wrapper's sizes: fit sizes, a preserved ratio and a viewport decide its
 * bounding box, and load replaces the picture. The png helper writes test images into a temporary
 * directory and is reused by the other image tests.
 */
package edu.selviro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BiPredicate;

import javax.imageio.ImageIO;

import edu.Window;
import edu.ralvovex.Viewport;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageTest {

	/** Writes a PNG whose pixels are opaque where the predicate holds (x, y), and returns its URL. */
	static String png(Path dir, String name, int width, int height, BiPredicate<Integer, Integer> opaque) throws IOException {
		// An ARGB image starts fully transparent, so only pixels where the predicate holds get the
		// opaque colour.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				if (opaque.test(x, y)) image.setRGB(x, y, 0xff2050c0);
		File file = dir.resolve(name + ".png").toFile();
		ImageIO.write(image, "png", file);
		// Returned as a file URI string because Image is given a URL.
		return file.toURI().toString();
	}

	@Test
	void imageFromAUrlIsFittedAndCut(@TempDir Path dir) throws IOException {
		Window window = new Window(0, 0, 300, 200);
		Image image = new Image(png(dir, "wide", 40, 20, (x, y) -> true));
		window.add(image);
		assertEquals(40, image.getImageWidth());
		assertEquals(20, image.getBoundingBoxHeight());

		// Without a preserved ratio both fits apply, so the 20 px high image is stretched to 80.
		image.setFitWidth(80);
		image.setFitHeight(80);
		assertEquals(80, image.getBoundingBoxHeight());
		// Keeping the 2:1 ratio inside 80 by 80 gives 80 wide and 40 high.
		image.setPreserveRatio(true);
		assertTrue(image.isPreserveRatio());
		assertEquals(80, image.getBoundingBoxWidth());
		assertEquals(40, image.getBoundingBoxHeight());
		image.setSmooth(false);
		assertEquals(false, image.isSmooth());

		// The 10 by 20 viewport is 1:2, so inside 80 by 80 it fits as 40 wide and 80 high.
		image.setViewport(0, 0, 10, 20);
		Viewport viewport = image.getViewport();
		assertEquals(10, viewport.width);
		assertEquals(40, image.getBoundingBoxWidth());
		assertEquals(80, image.getBoundingBoxHeight());
		// The viewport and fits are cleared so the loaded 10 by 30 image reports its own height of
		// 30.
		image.setViewport(null);
		image.setFitWidth(0);
		image.setFitHeight(0);

		image.load(png(dir, "tall", 10, 30, (x, y) -> true));
		assertEquals(30, image.getImageHeight());
		assertEquals(30, image.getBoundingBoxHeight());
	}
}
