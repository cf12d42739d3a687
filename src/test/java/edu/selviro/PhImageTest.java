/*
 * Checks PhImage, an image that is also a physics body: it falls and rests on a ground, its mass
 * follows its fit width, and its collision shapes come from its opaque pixels by the chosen
 * ShapesCreator. Masses are checked as pixel areas divided by 32 squared, so each expected value
 * is a count of pixels that a shape covers.
 */
package edu.selviro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import de.dyn4jfx.image.PhImageView;

import edu.Fx;
import edu.Mass;
import edu.World;
import edu.brarono.PhRectangle;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PhImageTest {

	/** a disc of diameter 40 on a transparent ground **/
	static String disc(Path dir) throws IOException {
		// A pixel is opaque when its centre lies less than 20 from (19.5, 19.5), giving a disc
		// that fills the 40 by 40 square.
		return ImageTest.png(dir, "disc", 40, 40, (x, y) -> Math.hypot(x - 19.5, y - 19.5) < 20);
	}

	static int fixtures(PhImage image) {
		// Reads how many fixtures the body behind the image view has.
		return Fx.get(() -> ((PhImageView) image.imageView).physics.getFixtureCount());
	}

	@Test
	void phImageFallsRestsOnTheGroundAndFollowsItsFitWidth(@TempDir Path dir) throws IOException {
		World world = new World(0, 0, 300, 300);
		PhRectangle ground = new PhRectangle(0, 250, 300, 20);
		ground.setMassType(Mass.Type.INFINITE);
		PhImage image = new PhImage(disc(dir));
		image.shiftTo(100, 20);
		world.add(ground, image);
		world.startPhysics();
		// Resting is taken as below y 200 with a vertical speed under 0.05; the pause lets it
		// settle further.
		Fx.waitUntil("the image to rest on the ground", 10_000,
			() -> image.getY() > 200 && Math.abs(image.getLinearVelocity().y) < 0.05);
		Fx.sleep(300);
		// The ground's top is at 250 and the disc is 40 high, so its top should rest at 210.
		assertEquals(210, image.getY(), 2);

		double mass = image.getMass().getMass();
		// Doubling only the width doubles the area and so the mass.
		image.setFitWidth(80);
		assertEquals(2 * mass, image.getMass().getMass(), 1e-9);
	}

	@Test
	void collisionShapesComeFromTheOpaquePixelsOfTheShownPart(@TempDir Path dir) throws IOException {
		World world = new World(0, 0, 300, 300);
		String disc = disc(dir);
		// an L: a 15 px wide stem and a 15 px high foot, in 40 x 40 pixels
		String l = ImageTest.png(dir, "l", 40, 40, (x, y) -> x < 15 || y >= 25);
		PhImage hull = new PhImage(disc), ellipse = new PhImage(disc, ShapesCreator.ELLIPSE);
		PhImage rectangle = new PhImage(disc, ShapesCreator.RECTANGLE);
		PhImage decomposed = new PhImage(l, ShapesCreator.CONVEX_DECOMPOSITION), lHull = new PhImage(l);
		world.add(hull, ellipse, rectangle, decomposed, lHull);

		// metres at 32 px a metre: the 40 x 40 box weighs 1600 / 32^2
		assertEquals(1600 / 1024.0, rectangle.getMass().getMass(), 1e-9);
		assertTrue(ellipse.getMass().getMass() < hull.getMass().getMass());
		assertTrue(hull.getMass().getMass() < rectangle.getMass().getMass());
		assertTrue(fixtures(decomposed) > 1);
		// The decomposed L covers exactly its pixels: a 15 by 40 stem plus a 25 by 15 foot, 975
		// pixels.
		assertEquals((15 * 40 + 25 * 15) / 1024.0, decomposed.getMass().getMass(), 1e-9);
		// The hull of the L fills its empty corner except a triangle with legs 25 and 25, so 1600
		// minus 312.5.
		assertEquals((1600 - 25 * 25 / 2.0) / 1024.0, lHull.getMass().getMass(), 1e-9);
		// a U keeps its gap open to the top, and two blobs stay two
		PhImage u = new PhImage(ImageTest.png(dir, "u", 40, 40, (x, y) -> x < 10 || x >= 30 || y >= 30), ShapesCreator.CONVEX_DECOMPOSITION);
		PhImage two = new PhImage(ImageTest.png(dir, "two", 40, 40, (x, y) -> x < 10 && y < 10 || x >= 30 && y >= 30), ShapesCreator.CONVEX_DECOMPOSITION);
		// The U's gap, 20 wide and 30 high, stays empty; the two 10 by 10 blobs weigh 200 pixels
		// together.
		assertEquals((1600 - 20 * 30) / 1024.0, u.getMass().getMass(), 1e-9);
		assertEquals(2 * 100 / 1024.0, two.getMass().getMass(), 1e-9);

		// Changing the creator rebuilds the shapes: one fixture spanning the full box.
		decomposed.setShapesCreator(ShapesCreator.RECTANGLE);
		assertEquals(1, fixtures(decomposed));
		assertEquals(1600 / 1024.0, decomposed.getMass().getMass(), 1e-9);

		// the right half of the L's top shows no pixel of it: its box is 25 x 15 there
		decomposed.setViewport(15, 0, 25, 40);
		assertEquals(25 * 15 / 1024.0, decomposed.getMass().getMass(), 1e-9);
		rectangle.load(l);
		// The top-left 20 by 20 shows only the stem, 15 wide, since the foot starts at y 25.
		rectangle.setViewport(0, 0, 20, 20);
		assertEquals(15 * 20 / 1024.0, rectangle.getMass().getMass(), 1e-9);
	}
}
