/*
 * Checks that circles added to a PhGroup fall as one body whose mass is the sum of theirs, and
 * that collision reports name the group rather than its members. It also checks that a physics
 * node nested in plain groups is its own body while in the world and stops touching the ground
 * once removed. Both tests put a static ground at y 200 from WorldPhysicsTest.ground, start
 * physics, wait through Fx.waitUntil until bodies touch and sleep, then stop physics.
 */
package edu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.brarono.PhCircle;
import edu.brarono.PhRectangle;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.Test;

/** Job 18: a PhGroup is one rigid body; physics nodes in plain groups are bodies of their own. */
class PhGroupTest {

	@Test
	void phGroupMembersFallAsOneBody() {
		World world = new World(0, 0, 300, 250);
		PhRectangle ground = WorldPhysicsTest.ground(world, 200);
		PhGroup group = new PhGroup();
		PhCircle left = new PhCircle(100, 100, 10), right = new PhCircle(140, 100, 10);
		group.add(left, right);
		// Two equal circles give the group twice the mass of one.
		assertEquals(2 * left.getMass().getMass(), group.getMass().getMass(), 1e-9);
		// A concurrent set lets the listener add entries from the thread that reports collisions
		// while the test thread reads them.
		Set<Physics> collided = ConcurrentHashMap.newKeySet();
		world.addCollisionListener((a, b) -> collided.addAll(Arrays.asList(a, b)));
		world.add(group);
		world.startPhysics();
		Fx.waitUntil("group rests on the ground", 5000, () -> group.isInContactWith(ground) && group.isAsleep());
		assertTrue(group.getY() > 80);
		// Members keep their local coordinates inside the group, so left stays at y 100 although
		// the group has fallen past y 80.
		assertEquals(100, left.getY());
		assertEquals(40, right.getX() - left.getX());
		// The right circle's lowest point, local (0, 10) for radius 10, lies in the scene on the
		// ground's top edge at y 200.
		assertEquals(200, right.localCoordinatesToSceneCoordinates(0, 10).y, 1);
		assertTrue(collided.contains(group));
		assertFalse(collided.contains(left) || collided.contains(right));

		group.remove(right);
		// Removing a member takes its mass out of the group's mass.
		assertEquals(left.getMass().getMass(), group.getMass().getMass(), 1e-9);
		world.stopPhysics();
	}

	@Test
	void physicsNodeInAPlainGroupIsABodyWhileTheGroupIsInTheWorld() {
		World world = new World(0, 0, 300, 250);
		PhRectangle ground = WorldPhysicsTest.ground(world, 200);
		Group outer = new Group(), inner = new Group();
		outer.shift(50, 0);
		PhCircle ball = new PhCircle(100, 100, 10);
		inner.add(ball);
		outer.add(inner);
		world.add(outer);
		world.startPhysics();
		Fx.waitUntil("ball rests on the ground", 5000, () -> ball.isInContactWith(ground) && ball.isAsleep());
		// The ball keeps its local x of 100 although outer is shifted by 50, so it fell straight
		// down; y 190 is the ground top at 200 less the radius of 10.
		assertEquals(100, ball.getX(), 0.5);
		assertEquals(190, ball.getY(), 1);

		world.remove(outer);
		Fx.sleep(100);
		// The 100 ms pause gives the simulation time to drop the ball's body before the ground's
		// contacts are read.
		assertFalse(Fx.get(() -> Arrays.asList(ground.getInContactBodys(false)).contains(ball)));
		world.stopPhysics();
	}
}
