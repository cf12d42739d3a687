/*
 * Tests World physics. Nothing moves before startPhysics or after stopPhysics, and default gravity
 * pulls down the screen. Each physics shape falls and rests on a static ground. Moving, rotating
 * or resizing a node changes its body. An arc's body covers the area its type fills. ground is
 * also used by PhGroupTest.
 */
package edu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.brarono.Arc;
import edu.brarono.PhArc;
import edu.brarono.PhCircle;
import edu.brarono.PhEllipse;
import edu.brarono.PhLine;
import edu.brarono.PhPolygon;
import edu.brarono.PhRectangle;
import edu.brarono.PhText;

import org.junit.jupiter.api.Test;

/** Jobs 13 and 14: the World simulates, and every physics shape falls and rests. */
class WorldPhysicsTest {

	/** A static ground whose top edge is at y. */
	static PhRectangle ground(World world, double y) {
		// The ground spans the world's width and is 40 high; infinite mass keeps it fixed so that
		// other bodies come to rest on it.
		PhRectangle ground = new PhRectangle(0, y, world.getWidth(), 40);
		ground.setMassType(Mass.Type.INFINITE);
		world.add(ground);
		return ground;
	}

	@Test
	void worldSimulatesOnlyWhileRunningAndPullsDownByDefault() {
		World world = new World(0, 0, 300, 300);
		// The default scale is 32 px per metre; the mass checks divide areas in pixels by 32
		// squared.
		assertEquals(32, world.getPixelsPerMeter());
		PhCircle ball = new PhCircle(100, 100, 10);
		world.add(ball);
		assertFalse(world.isPhysicsRunning());
		Fx.sleep(200);
		// Before startPhysics the ball keeps its y of 100.
		assertEquals(100, ball.getY());

		world.startPhysics();
		assertTrue(world.isPhysicsRunning());
		Fx.waitUntil("ball falls down the screen", 3000, () -> ball.getY() > 120);
		world.stopPhysics();
		assertFalse(world.isPhysicsRunning());
		double stopped = ball.getY();
		Fx.sleep(200);
		assertEquals(stopped, ball.getY());

		// Screen y grows downward, so negative y gravity pulls up; the velocity is zeroed so the
		// upward pull starts from rest.
		world.setGravity(0, -9.8);
		ball.setLinearVelocity(0, 0);
		world.startPhysics();
		Fx.waitUntil("ball rises under upward gravity", 3000, () -> ball.getY() < stopped - 20);
		world.stopPhysics();
	}

	@Test
	void everyPhysicsShapeFallsAndComesToRestOnTheGround() {
		World world = new World(0, 0, 560, 300);
		PhRectangle ground = ground(world, 200);
		Physics[] shapes = {new PhCircle(40, 150, 15), new PhRectangle(80, 140, 30, 30), new PhEllipse(160, 150, 20, 10),
				new PhArc(230, 170, 20, 0, 180), new PhLine(280, 160, 320, 170), new PhPolygon(360, 170, 400, 170, 380, 140),
				new PhText(440, 170, "Ph")};
		double[] start = new double[shapes.length];
		for (int i = 0; i < shapes.length; i++) {
			// Each shape's starting y is noted so that its fall can be checked.
			world.add(shapes[i].getNode());
			start[i] = shapes[i].getNode().getY();
		}
		world.startPhysics();
		Fx.waitUntil("all shapes rest on the ground", 10000, () -> {
			for (Physics shape : shapes)
				if (!shape.isInContactWith(ground) || !shape.isAsleep()) return false;
			return true;
		});
		world.stopPhysics();
		for (int i = 0; i < shapes.length; i++) {
			Node node = shapes[i].getNode();
			assertTrue(node.getY() > start[i], node.getClass().getSimpleName() + " fell");
			// A maximum y below 203 allows a slight overlap with the ground's top at 200.
			assertTrue(node.getBoundingBoxHeight() > 0 && node.view.getBoundsInParent().getMaxY() < 203,
					node.getClass().getSimpleName() + " rests on top of the ground");
		}
	}

	@Test
	void movingRotatingAndReshapingANodeChangesItsBody() {
		World world = new World(0, 0, 400, 300);
		PhRectangle ground = ground(world, 200);
		PhCircle ball = new PhCircle(100, 170, 20);
		PhRectangle box = new PhRectangle(250, 170, 30, 30);
		world.add(ball, box);
		world.startPhysics();
		Fx.waitUntil("ball rests", 5000, () -> ball.isInContactWith(ground) && ball.isAsleep());

		// shiftTo moves the body too, so the ball falls from the new place and keeps x 150.
		ball.shiftTo(150, 100);
		Fx.waitUntil("ball falls from where it was moved", 3000, () -> ball.getY() > 120 && ball.isInContactWith(ground));
		assertEquals(150, ball.getX(), 1);

		Fx.waitUntil("box rests", 5000, () -> box.isAsleep());
		box.rotate(90);
		Fx.sleep(300);
		assertEquals(90, box.getRotation(), 2);
		// a rotated box that grows keeps its body where it is shown, about its new centre
		double boxX = box.getX();
		box.setWidth(90);
		Fx.waitUntil("the grown box stands on the ground", 3000, () -> box.isAsleep() && box.getY() < 143);
		assertEquals(boxX, box.getX(), 2);

		double big = ball.getY();
		// Shrinking the radius from 20 to 10 lets the centre drop about 10 to reach the ground; 8
		// leaves slack.
		ball.setRadius(10);
		Fx.waitUntil("a smaller ball sinks to the ground", 3000, () -> ball.getY() > big + 8);

		Fx.waitUntil("box sleeps", 3000, box::isAsleep);
		double boxY = box.getY();
		// Moving the static ground down 30 wakes the sleeping box, which falls after it.
		ground.shift(0, 30);
		Fx.waitUntil("a sleeping box follows its ground down", 3000, () -> box.getY() > boxY + 25);
		world.stopPhysics();
	}

	@Test
	void arcBodyIsTheAreaItsTypeFills() {
		World world = new World(0, 0, 300, 300);
		PhArc cap = new PhArc(150, 100, 64, 225, 90);
		cap.setMassType(Mass.Type.INFINITE);
		PhCircle ball = new PhCircle(150, 40, 10);
		world.add(cap, ball);
		world.startPhysics();
		Fx.waitUntil("ball rests on the arc", 3000, () -> ball.isInContactWith(cap) && ball.isAsleep());
		world.stopPhysics();
		// an open arc fills the part its chord cuts off: the ball lies on the chord, not on the centre
		assertEquals(100 + 64 * Math.sqrt(0.5) - 10, ball.getY(), 1);

		PhArc arc = new PhArc(0, 0, 32, 45, 90);
		double open = arc.getMass().getMass();
		arc.setType(Arc.Type.ROUND);
		// the sector adds the triangle to the centre: 1 m by 1 m at a right angle
		assertEquals(open + 0.5, arc.getMass().getMass(), 1e-9);
	}
}
