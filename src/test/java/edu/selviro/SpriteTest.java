/*
 * Checks Sprite, which loads frames from a text file made of a header, setting lines, then frames
 * of "p:" pixel lines each opened by "-". The tests check sizes and position from the file, that
 * the frames alternate and stop and restart on request, that reloading keeps a shift, and that a
 * wrong header fails as a RuntimeException whose cause is an IOException.
 */
package edu.selviro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import edu.Fx;
import edu.Window;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpriteTest {

	/** A _fig_ file of 2 x 3 pixels: frame one red, frame two blue, the pixel at (1, 2) transparent. */
	static String fig(Path dir, String header, double x) throws IOException {
		StringBuilder fig = new StringBuilder(header + "\nal:2\ns:2\nw:2\nh:3\nx:" + x + "\ny:7\n");
		for (String color : new String[] {"(255,0,0)", "(0,0,255)"}) {
			fig.append("-\n");
			// Pixels are listed row by row for a width of 2, so index 5 is (1, 2), the pixel given
			// the transparent token.
			for (int pixel = 0; pixel < 6; pixel++) fig.append("p:").append(pixel == 5 ? "%%;" : color).append('\n');
		}
		// The name includes header and x, so each call writes its own file.
		Path file = dir.resolve(header + x + ".txt");
		Files.writeString(file, fig);
		return file.toString();
	}

	static String color(Sprite sprite, int x, int y) {
		return Fx.get(() -> sprite.imageView.getImage().getPixelReader().getColor(x, y).toString());
	}

	@Test
	void spriteLoadsItsFramesAndAnimatesThem(@TempDir Path dir) throws IOException {
		Window window = new Window(0, 0, 200, 200);
		Sprite sprite = new Sprite(fig(dir, "_fig_", 5), 40_000_000);
		window.add(sprite);
		assertEquals(2, sprite.getImageWidth());
		assertEquals(3, sprite.getImageHeight());
		assertEquals(2, sprite.getXScaling());
		assertEquals(5, sprite.getX());
		// Two frames of 40_000_000 each give an animation length of 80_000_000.
		assertEquals(80_000_000, sprite.getAnimationLength());
		assertEquals(0, Fx.get(() -> sprite.imageView.getImage().getPixelReader().getColor(1, 2).getOpacity()));

		// Seeing blue and then red again proves the animation cycles back to the first frame.
		Fx.waitUntil("the blue frame", 5000, () -> color(sprite, 0, 0).equals("0x0000ffff"));
		Fx.waitUntil("the red frame again", 5000, () -> color(sprite, 0, 0).equals("0xff0000ff"));
		// After stopping, the shown pixel must not change for 200 ms.
		sprite.stopAnimation();
		String shown = color(sprite, 0, 0);
		Fx.sleep(200);
		assertEquals(shown, color(sprite, 0, 0));

		sprite.shift(10, 0);
		sprite.load(fig(dir, "_fig_", 1), 40_000_000);
		// The shift is kept while the file's x is replaced: 5 + 10 became 1 + 10, and the reloaded
		// sprite shows its first, red frame.
		assertEquals(11, sprite.getX());
		assertEquals("0xff0000ff", color(sprite, 0, 0));
		sprite.startAnimation();
		Fx.waitUntil("the loaded sprite to animate", 5000, () -> color(sprite, 0, 0).equals("0x0000ffff"));
	}

	@Test
	void aFileWithAWrongHeaderIsRejected(@TempDir Path dir) throws IOException {
		String path = fig(dir, "_gif_", 0);
		RuntimeException e = assertThrows(RuntimeException.class, () -> new Sprite(path));
		assertInstanceOf(IOException.class, e.getCause());
	}
}
