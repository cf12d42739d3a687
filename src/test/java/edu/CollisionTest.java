/*
 * Tests that collisions reach World and node listeners and the overridable onCollision hooks, and
 * that listeners may change the world while physics steps. The hooks are overridden in anonymous
 * subclasses; listeners record calls in atomics that Fx.waitUntil reads on the JavaFX thread.
 * After the listeners are removed, a second landing must raise only the hook count. The last two
 * tests remove, disable, re-add or move bodies from inside a listener and check that the other
 * bodies go on as before.
 */
package edu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.brarono.PhCircle;
import edu.brarono.PhRectangle;
import edu.renvotor.CollisionListener;
import edu.renvotor.CollisionPointsListener;
import edu.renvotor.NodeCollisionListener;
import edu.renvotor.NodeCollisionPointsListener;
import edu.zaltetix.DistanceJoint;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/** Job 16: World-level and node-level collision listeners. */
class CollisionTest {

	@Test
	void worldAndNodeCollisionListenersAreCalledUntilRemoved() {
		AtomicInteger worldHook = new AtomicInteger(), nodeHook = new AtomicInteger();
		World world = new World(0, 0, 300, 250) {
			@Override
			protected void onCollision(Physics node1, Physics node2) {
				worldHook.incrementAndGet();
			}
		};
		PhRectangle ground = WorldPhysicsTest.ground(world, 200);
		PhCircle ball = new PhCircle(100, 150, 10) {
			@Override
			public void onCollision(Physics other) {
				nodeHook.incrementAndGet();
			}
		};
		AtomicInteger worldCalls = new AtomicInteger(), nodeCalls = new AtomicInteger();
		AtomicReference<Physics> other = new AtomicReference<>();
		AtomicReference<Double> pointY = new AtomicReference<>();
		CollisionListener pair = (a, b) -> worldCalls.incrementAndGet();
		// Keeps the y of the first contact point, expected on the ground top at 200.
		CollisionPointsListener points = (a, b, p) -> pointY.set(p[0].y);
		NodeCollisionListener nodePair = o -> {
			other.set(o);
			nodeCalls.incrementAndGet();
		};
		NodeCollisionPointsListener nodePoints = (o, p) -> nodeCalls.incrementAndGet();
		world.addCollisionListener(pair);
		world.addCollisionListener(points);
		ball.addCollisionListener(nodePair);
		ball.addCollisionListener(nodePoints);
		world.add(ball);
		world.startPhysics();
		// Both node listeners count into nodeCalls, so it must pass 1.
		Fx.waitUntil("collision reported", 3000, () -> worldCalls.get() > 0 && nodeCalls.get() > 1 && nodeHook.get() > 0);
		assertTrue(worldHook.get() > 0);
		assertSame(ground, other.get());
		assertEquals(200, pointY.get(), 1);

		// Both remove methods take several listeners at once.
		world.removeCollisionListener(pair, points);
		ball.removeCollisionListener(nodePair, nodePoints);
		Fx.waitUntil("ball at rest", 3000, () -> ball.isAsleep());
		worldCalls.set(0);
		nodeCalls.set(0);
		pointY.set(null);
		// Only the hook survives removal, so a rise in its count proves a new landing happened
		// while the listener counts stay 0 and pointY stays null.
		int hooks = nodeHook.get();
		ball.shiftTo(100, 150);
		Fx.waitUntil("ball lands again", 3000, () -> nodeHook.get() > hooks);
		assertEquals(0, worldCalls.get() + nodeCalls.get());
		assertNull(pointY.get());
		world.stopPhysics();
	}

	@Test
	void listenerMayRemoveOrDisableBodiesDuringAStep() {
		World world = new World(0, 0, 300, 250);
		PhRectangle ground = WorldPhysicsTest.ground(world, 200);
		PhCircle removed = new PhCircle(50, 150, 10), disabled = new PhCircle(120, 150, 10), other = new PhCircle(190, 150, 10);
		world.addCollisionListener((a, b) -> {
			if (a == removed || b == removed) world.remove(removed);
			if (a == disabled || b == disabled) disabled.disablePhysics();
		});
		world.add(removed, disabled, other);
		world.startPhysics();
		// A body removed by a listener has no window afterwards.
		Fx.waitUntil("both touched the ground", 3000, () -> removed.window.get() == null && !disabled.isPhysicsEnabled());
		double y = disabled.getY();
		Fx.waitUntil("the other body still rests on the ground", 3000, () -> other.isInContactWith(ground) && other.isAsleep());
		// The disabled body keeps its y and loses its contact, while the third ball still settles
		// on the ground.
		assertEquals(y, disabled.getY());
		assertFalse(disabled.isInContactWith(ground));
		assertNull(removed.getContacts(false));
		world.stopPhysics();
	}

	@Test
	void listenerMayPutBackOrMoveABodyDuringAStep() {
		World world = new World(0, 0, 300, 250), next = new World(320, 0, 300, 250);
		PhRectangle ground = WorldPhysicsTest.ground(world, 200);
		PhCircle respawned = new PhCircle(50, 150, 10), partner = new PhCircle(100, 150, 10), moved = new PhCircle(200, 150, 10);
		// The joint checks that removing and re-adding a body inside a listener keeps its
		// connection.
		new DistanceJoint(respawned, partner);
		world.addCollisionListener((a, b) -> {
			if (a == respawned || b == respawned) {
				world.remove(respawned);
				world.add(respawned);
			}
			// The window check moves the body only once; the next world has no ground, so the ball
			// falls past its height of 250.
			if (moved.window.get() == world && (a == moved || b == moved)) {
				world.remove(moved);
				next.add(moved);
			}
		});
		world.add(respawned, partner, moved);
		world.startPhysics();
		next.startPhysics();
		Fx.waitUntil("the moved body falls in the next world", 3000, () -> moved.window.get() == next && moved.getY() > 250);
		assertTrue(respawned.isInContactWith(ground));
		assertTrue(respawned.isConnected(partner));
		world.stopPhysics();
		next.stopPhysics();
	}
}
