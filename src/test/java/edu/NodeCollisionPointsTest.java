package edu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.brarono.PhCircle;
import edu.brarono.PhRectangle;
import edu.ralvovex.Vector;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/** Jobs 16 and 10: node-level collision points are local to each node; physics moves fire change listeners. */
class NodeCollisionPointsTest {

	@Test
	void eachNodeGetsContactPointsInItsOwnCoordinates() {
		World world = new World(0, 0, 300, 250);
		AtomicReference<Vector> groundPoint = new AtomicReference<>();
		PhRectangle ground = new PhRectangle(0, 200, 300, 40) {
			@Override
			public void onCollision(Physics other, Vector[] points) {
				groundPoint.compareAndSet(null, points[0]);
			}
		};
		ground.setMassType(Mass.Type.INFINITE);
		PhCircle ball = new PhCircle(100, 150, 10);
		AtomicReference<Vector> ballPoint = new AtomicReference<>();
		AtomicReference<Vector> scenePoint = new AtomicReference<>();
		AtomicBoolean fellDown = new AtomicBoolean();
		ball.addCollisionListener((Physics other, Vector[] points) -> ballPoint.compareAndSet(null, points[0]));
		world.addCollisionListener((a, b, points) -> scenePoint.compareAndSet(null, points[0]));
		ball.addYChangedListener((from, to) -> fellDown.compareAndSet(false, to > from));
		world.add(ground, ball);
		world.startPhysics();
		Fx.waitUntil("a collision", 3000, () -> ballPoint.get() != null && groundPoint.get() != null);
		world.stopPhysics();

		assertTrue(fellDown.get());
		assertEquals(200, scenePoint.get().y, 1);
		assertEquals(100, scenePoint.get().x, 1);
		// The ball's centre is its origin, the ground's top left corner is its; the views show the
		// bodies' poses of the step that found the collision.
		assertEquals(0, ballPoint.get().x, 1);
		assertEquals(10, ballPoint.get().y, 1);
		assertEquals(100, groundPoint.get().x, 1);
		assertEquals(0, groundPoint.get().y, 1);
	}
}
