/*
 * Checks the paint types: Color construction, components and derived colours, linear and radial
 * gradients with their stops and cycle methods, an ImagePattern made from a PNG, and that fills
 * and strokes set on shapes, a label and the window read back as the same paint.
 */
package edu.talriren;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import edu.Window;
import edu.brarono.Circle;
import edu.brarono.Rectangle;
import edu.jalrorex.Label;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PaintTest {

	@Test
	void colorsAreMadeAndDerived() {
		// Components run from 0 to 1; an alpha of 0.8 makes the colour not opaque.
		Color color = new Color(0.2, 0.4, 0.6, 0.8);
		assertEquals(0.4, color.getGreen(), 1e-6);
		assertFalse(color.isOpaque());
		// Red inverts to cyan, and turning its hue by 180 gives cyan too.
		assertEquals(Color.CYAN, Color.RED.invert());
		assertEquals(Color.CYAN, Color.RED.deriveColor(180, 1, 1, 1));
		// Halfway from black to white is grey at 0.5 in each channel.
		assertEquals(new Color(0.5, 0.5, 0.5, 1), Color.BLACK.interpolate(Color.WHITE, 0.5));
		// A grayscale colour has no saturation left.
		assertEquals(0, Color.RED.grayscale().getSaturation(), 1e-6);
		assertTrue(Color.NAVY.brighter().getBrightness() > Color.NAVY.getBrightness());
		assertTrue(Color.NAVY.darker().getBrightness() < Color.NAVY.getBrightness());
		assertTrue(Color.PINK.saturate().getSaturation() > Color.PINK.getSaturation());
		assertTrue(Color.PINK.desaturate().getSaturation() < Color.PINK.getSaturation());
	}

	@Test
	void paintsFillShapesWindowsAndLabels(@TempDir Path dir) throws Exception {
		Window window = new Window(0, 0, 300, 200);
		ColorStop[] stops = {new ColorStop(0, Color.RED), new ColorStop(1, Color.BLUE)};
		LinearGradient linear = new LinearGradient(0, 0, 1, 0, true, CycleMethod.REFLECT, stops);
		RadialGradient radial = new RadialGradient(30, 0.5, 0.5, 0.5, 0.5, true, CycleMethod.REPEAT, stops);
		assertArrayEquals(stops, linear.getColorStops());
		assertArrayEquals(stops, radial.getColorStops());
		assertEquals(CycleMethod.REFLECT, linear.getCycleMethod());
		assertEquals(CycleMethod.REPEAT, radial.getCycleMethod());
		// Equality also compares the offset, so red at 0.5 differs from red at 0.
		assertNotEquals(new ColorStop(0.5, Color.RED), stops[0]);

		File png = dir.resolve("pattern.png").toFile();
		BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		// Only the pixel at (0, 0) is opaque red; the others stay transparent, which is why the
		// pattern is not opaque.
		image.setRGB(0, 0, 0xffff0000);
		ImageIO.write(image, "png", png);
		ImagePattern pattern = new ImagePattern(png.toURI().toString(), 0, 0, 10, 10, false);
		assertEquals(10, pattern.getWidth());
		assertFalse(pattern.isOpaque());

		Rectangle rectangle = new Rectangle(10, 10, 50, 50);
		Circle circle = new Circle(100, 50, 20);
		Label label = new Label(150, 20, "paint");
		window.add(rectangle, circle, label);
		rectangle.setFill(linear);
		rectangle.setStroke(pattern);
		circle.setFill(radial);
		label.setTextFill(linear);
		window.setFill(Color.LIGHTGRAY);
		assertEquals(linear, rectangle.getFill());
		assertEquals(pattern, rectangle.getStroke());
		assertEquals(radial, circle.getFill());
		assertEquals(linear, label.getTextFill());
		assertEquals(Color.LIGHTGRAY, window.getFill());
	}
}
