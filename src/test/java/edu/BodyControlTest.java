/*
 * Tests that drive physics bodies through their velocity, impulse, force, torque and material
 * setters, and check the effects by polling on the JavaFX thread with Fx.waitUntil. Each test
 * builds its own World, adds bodies, starts physics and stops it at the end. Ground bodies come
 * from WorldPhysicsTest.ground, whose top sits at the y it is given. Queries that need a body in a
 * world are checked both before and after the body is added. The drag test moves the real pointer
 * with a JavaFX Robot, whose calls go through Application.runSynchronized.
 */
package edu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.brarono.PhCircle;
import edu.brarono.PhRectangle;
import edu.ralvovex.Vector;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.scene.input.MouseButton;
import javafx.scene.robot.Robot;

import org.junit.jupiter.api.Test;

/** Jobs 15 and 17: a body steered through edu.Physics and dragged with the mouse. */
class BodyControlTest {

	@Test
	void bodyMovesAsVelocitiesImpulsesForcesAndTorqueTellIt() {
		World world = new World(0, 0, 400, 300);
		// Gravity is zeroed so only the velocity, impulse, force and torque set below move the
		// box.
		world.setGravity(0, 0);
		PhRectangle box = new PhRectangle(100, 100, 32, 32);
		box.setDensity(2);
		world.add(box);
		world.startPhysics();

		box.setLinearVelocity(3, 0);
		// The change in position must also point right, so the box is still moving when this
		// holds; with no gravity its y stays at 100.
		Fx.waitUntil("box moves right", 3000, () -> box.getX() > 130 && box.getChangeInPosition().x > 0);
		assertEquals(100, box.getY(), 0.5);

		// The velocity is cleared first so the measured y speed comes only from the impulse: 4 on
		// a box of mass 2 gives 4 / 2 = 2.
		box.setLinearVelocity(0, 0);
		box.applyImpulse(0, 4);
		Fx.waitUntil("impulse pushes the box down", 3000, () -> box.getY() > 130);
		assertEquals(2, box.getLinearVelocity().y, 0.1);

		// Strong damping brings the box almost to rest, so the upward force below acts from near
		// standstill.
		box.setLinearDamping(20);
		Fx.waitUntil("damping stops the box", 3000, () -> box.getLinearVelocity().y < 0.05);
		double y = box.getY();
		// A negative y force pushes the box up, since the falling tests show bodies moving to
		// larger y.
		box.applyForce(0, -3000);
		Fx.waitUntil("force pushes the box up", 3000, () -> box.getY() < y - 5);

		box.applyTorque(50);
		Fx.waitUntil("torque turns the box", 3000, () -> Math.abs(box.getRotation()) > 5);
		world.stopPhysics();
	}

	@Test
	void massAndMaterialAreKeptWhenTheGeometryChanges() {
		// A 32x32 rectangle starts with normal mass 1, and mass follows density and area: density
		// 2 gives 2, width 64 doubles it to 4, and height 64 later doubles it again to 8.
		PhRectangle box = new PhRectangle(0, 0, 32, 32);
		assertEquals(Mass.Type.NORMAL, box.getMass().getType());
		assertEquals(1, box.getMass().getMass(), 1e-9);
		box.setDensity(2);
		box.setFriction(0.1);
		box.setRestitution(0.7);
		assertEquals(2, box.getMass().getMass(), 1e-9);

		// Resizing recomputes the mass but keeps density, friction and restitution.
		box.setWidth(64);
		assertEquals(4, box.getMass().getMass(), 1e-9);
		assertArrayEquals(new double[] {2, 0.1, 0.7}, new double[] {box.getDensity(), box.getFriction(), box.getRestitution()});

		// An infinite mass type set through getMass() survives a resize; back on normal, the mass
		// is recomputed from density 2 and the 64x64 shape, giving 8.
		box.getMass().setType(Mass.Type.INFINITE);
		box.setHeight(64);
		assertTrue(box.getMass().isInfinite());
		box.setMassType(Mass.Type.NORMAL);
		assertEquals(8, box.getMass().getMass(), 1e-9);
	}

	@Test
	void refusedDensityLeavesTheBodyAsItWas() {
		World world = new World(0, 0, 300, 300);
		PhRectangle ground = WorldPhysicsTest.ground(world, 250);
		PhRectangle box = new PhRectangle(100, 150, 32, 32);
		box.setDensity(2);
		world.add(box);
		world.startPhysics();
		Fx.waitUntil("box rests", 3000, () -> box.isInContactWith(ground));
		// dyn4j refuses it on the JavaFX thread
		box.setDensity(-2);
		assertEquals(2, box.getDensity());
		// The resize after the refused density must still use density 2, and the height stays 32,
		// so the box rests with its top at 250 - 32 = 218.
		box.setWidth(40);
		Fx.sleep(500);
		assertEquals(218, box.getY(), 1);
		world.stopPhysics();
	}

	@Test
	void contactsAndCentreOfGravityNeedAnEnabledBodyInAWorld() {
		// Outside a world, contacts, centre of gravity and change in position are null, and an
		// impulse leaves the velocity at 0.
		PhRectangle box = new PhRectangle(100, 160, 40, 20);
		assertNull(box.getContacts(false));
		assertNull(box.getCenterOfGravity());
		assertNull(box.getChangeInPosition());
		box.applyImpulse(5, 0);
		assertEquals(0, box.getLinearVelocity().x);

		World world = new World(0, 0, 300, 250);
		PhRectangle ground = WorldPhysicsTest.ground(world, 200);
		world.add(box);
		// The centre of gravity is in local coordinates: half of 40x20 gives (20, 10).
		Vector centre = box.getCenterOfGravity();
		assertEquals(20, centre.x, 1e-9);
		assertEquals(10, centre.y, 1e-9);
		world.startPhysics();
		Fx.waitUntil("box lands", 3000, () -> box.isInContactWith(ground));
		assertTrue(Arrays.asList(box.getInContactBodys(false)).contains(ground));
		edu.renvotor.Contact[] contacts = box.getContacts(false);
		assertTrue(contacts.length > 0);
		// A contact may name the ground as either node; its y lies on the ground top at 200.
		assertTrue(contacts[0].node1 == ground || contacts[0].node2 == ground);
		assertEquals(200, contacts[0].y, 1);

		box.disablePhysics();
		// Disabling physics makes the centre of gravity null again.
		assertNull(box.getCenterOfGravity());
		world.stopPhysics();
	}

	@Test
	void disabledBodyStaysAndReturnsWhereItsNodeWasMoved() {
		World world = new World(0, 0, 300, 300);
		PhCircle ball = new PhCircle(100, 50, 10);
		world.add(ball);
		ball.disablePhysics();
		assertFalse(ball.isPhysicsEnabled());
		world.startPhysics();
		// A body disabled before physics starts stays at y 50.
		Fx.sleep(300);
		assertEquals(50, ball.getY());

		// A node moved while disabled starts from its new place once enabled, so x stays at 200
		// while it falls.
		ball.shiftTo(200, 80);
		ball.enablePhysics();
		Fx.waitUntil("ball falls from its new place", 3000, () -> ball.getY() > 100);
		assertEquals(200, ball.getX(), 0.5);
		world.stopPhysics();
	}

	@Test
	void sleepingInactiveSensorAndBouncyBodiesDoNotRestOnTheGround() {
		World world = new World(0, 0, 300, 300);
		WorldPhysicsTest.ground(world, 150);
		// The four balls start at y 50 above a ground whose top is at 150.
		PhCircle sleeper = new PhCircle(50, 50, 10), inactive = new PhCircle(100, 50, 10), sensor = new PhCircle(150, 50, 10);
		PhCircle bouncy = new PhCircle(200, 50, 10);
		world.add(sleeper, inactive, sensor, bouncy);
		sleeper.setAsleep(true);
		inactive.setActive(false);
		sensor.setSensor(true);
		bouncy.setRestitution(1);
		AtomicBoolean landed = new AtomicBoolean();
		// A ball of radius 10 resting on the ground top at 150 has its centre at 140; the flag
		// latches true once y passes 135, so the wait below needs a landing followed by a rise
		// above 80.
		bouncy.addYChangedListener((old, y) -> landed.compareAndSet(false, y > 135));
		world.startPhysics();
		// A sensor collides with nothing and falls through the ground.
		Fx.waitUntil("sensor falls through the ground", 3000, () -> sensor.getY() > 200);
		Fx.waitUntil("bouncy body bounces back up", 3000, () -> landed.get() && bouncy.getY() < 80);
		assertEquals(50, sleeper.getY());
		assertEquals(50, inactive.getY());

		// Waking the sleeper lets it fall like a normal body.
		sleeper.setAsleep(false);
		Fx.waitUntil("woken body falls", 3000, () -> sleeper.getY() > 80);
		world.stopPhysics();
	}

	@Test
	void mouseDragPullsTheBodyWhilePressed() {
		World world = new World(0, 0, 400, 300);
		PhRectangle ground = WorldPhysicsTest.ground(world, 250);
		PhCircle ball = new PhCircle(200, 230, 20);
		world.add(ball);
		ball.enableMouseDrag();
		world.startPhysics();
		Fx.waitUntil("ball rests", 3000, () -> ball.isInContactWith(ground));
		double rest = ball.getY();
		// The ball's origin is its centre, so the press lands on the ball.
		Vector screen = ball.localCoordinatesToScreenCoordinates(0, 0);
		Robot robot = Fx.get(Robot::new);
		Application.runSynchronized(() -> robot.mouseMove(screen.x, screen.y));
		// The pause lets the move arrive before the press.
		Fx.sleep(100);
		Application.runSynchronized(() -> robot.mousePress(MouseButton.PRIMARY));
		// Ten steps of 12 px raise the pointer 120 px; the ball must follow by more than 80.
		for (int i = 1; i <= 10; i++) {
			int step = i;
			Application.runSynchronized(() -> robot.mouseMove(screen.x, screen.y - 12 * step));
			Fx.sleep(30);
		}
		Fx.waitUntil("ball follows the pointer up", 3000, () -> ball.getY() < rest - 80);
		Application.runSynchronized(() -> robot.mouseRelease(MouseButton.PRIMARY));
		Fx.waitUntil("released ball falls back", 3000, () -> ball.isInContactWith(ground));

		ball.disableMouseDrag();
		// With drag disabled, the same press and 100 px move must leave the ball within 2 px of
		// its resting y.
		Vector back = ball.localCoordinatesToScreenCoordinates(0, 0);
		Application.runSynchronized(() -> robot.mouseMove(back.x, back.y));
		Application.runSynchronized(() -> robot.mousePress(MouseButton.PRIMARY));
		Application.runSynchronized(() -> robot.mouseMove(back.x, back.y - 100));
		Fx.sleep(500);
		Application.runSynchronized(() -> robot.mouseRelease(MouseButton.PRIMARY));
		assertEquals(rest, ball.getY(), 2);
		world.stopPhysics();
	}
}
