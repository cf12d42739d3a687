/*
 * Runs each joint type in a simulated World and checks it by the motion it causes: distance and
 * rope joints keep lengths, revolute and angle joints hinge and limit, a weld holds, prismatic and
 * wheel joints slide and turn, friction brakes, a motor drives, pin and mouse joints pull toward
 * an anchor, and a pulley links two bodies. Positions are read in scene coordinates by the helpers
 * and polled with Fx.waitUntil within tolerances, since the simulation runs in real time. The
 * world field keeps the last World made, so stopping after each test works even when an assertion
 * failed midway.
 */
package edu.zaltetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.Fx;
import edu.Mass;
import edu.Physics;
import edu.World;
import edu.brarono.Line;
import edu.brarono.PhCircle;
import edu.brarono.PhRectangle;
import edu.ralvovex.Vector;


import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Joints in a World that simulates: gravity pulls +y at 32 pixels per meter.
 */
class JointsTest {
	/**
	 * Set by world(); it stays null if a test never makes a world, which is why the check below is
	 * needed.
	 */
	private World world;

	@AfterEach
	void stopPhysics() {
		if (world != null)
			world.stopPhysics();
	}

	private World world() {
		return world = new World(50, 50, 600, 400);
	}

	private static PhRectangle fixed(double x, double y, double width, double height) {
		PhRectangle rectangle = new PhRectangle(x, y, width, height);
		// Infinite mass keeps the rectangle still, so it serves as a hook or base.
		rectangle.setMassType(Mass.Type.INFINITE);
		return rectangle;
	}

	/** The scene point of a node-local point. */
	private static Vector at(Physics node, double x, double y) {
		// Node-local points, such as a hinge anchor, are turned into scene points so they compare
		// with other nodes.
		return Fx.get(() -> node.getNode().localCoordinatesToSceneCoordinates(x, y));
	}

	private static Vector center(Physics node) {
		return Fx.get(() -> {
			// The centre of gravity is node-local, so it is converted to the scene as well.
			Vector c = node.getCenterOfGravity();
			return node.getNode().localCoordinatesToSceneCoordinates(c.x, c.y);
		});
	}

	private static double distance(Physics a, Physics b) {
		Vector p = center(a), q = center(b);
		return Math.hypot(p.x - q.x, p.y - q.y);
	}

	private static double rotation(Physics node) {
		return Fx.get(() -> node.getNode().getRotation());
	}

	@Test
	void distanceJointKeepsItsDistanceWhetherMadeBeforeOrAfterItsNodesAreAdded() {
		World world = world();
		PhRectangle hookA = fixed(100, 100, 10, 10), hookB = fixed(350, 100, 10, 10);
		PhCircle ballA = new PhCircle(200, 100, 10), ballB = new PhCircle(450, 100, 10);
		world.add(hookA, ballA);
		// after is made once its nodes are in the world; before, and its line view, are set up
		// before hookB and ballB are added, yet both must report the starting distance.
		DistanceJoint after = new DistanceJoint(hookA, ballA);
		DistanceJoint before = new DistanceJoint(hookB, ballB);
		Line line = new Line();
		before.setView(line);
		world.add(hookB, ballB);

		double d = distance(hookA, ballA);
		assertEquals(d, after.getDistance(), 0.5);
		assertEquals(d, before.getDistance(), 0.5);
		world.startPhysics();
		// The balls start level with their hooks, so gravity swings them down; 160 is 60 px below
		// their start.
		Fx.waitUntil("the balls swing down", 3000, () -> center(ballA).y > 160 && center(ballB).y > 160);
		world.stopPhysics();
		assertEquals(d, distance(hookA, ballA), 3);
		assertEquals(d, distance(hookB, ballB), 3);
		Vector ball = center(ballB), hook = center(hookB);
		// The line runs from the hook's centre to the ball's centre and follows them as they move.
		assertEquals(ball.x, line.getEndX(), 1);
		assertEquals(ball.y, line.getEndY(), 1);
		assertEquals(hook.x, line.getStartX(), 1);
		assertEquals(hook.y, line.getStartY(), 1);
	}

	@Test
	void distanceJointStretchesAsASpringUntilItsFrequencyIsZeroAgain() {
		World world = world();
		PhRectangle hook = fixed(300, 100, 10, 10);
		PhCircle ball = new PhCircle(305, 200, 10);
		world.add(hook, ball);
		DistanceJoint joint = new DistanceJoint(hook, ball);
		double d = distance(hook, ball);
		// A frequency of 0.5 with little damping makes a soft spring that stretches more than 20
		// px; setting the frequency to 0 makes the joint rigid and pulls the ball back to d.
		joint.setFrequency(0.5);
		joint.setDampingRatio(0.1);
		assertTrue(joint.isSpringDamper());

		world.startPhysics();
		Fx.waitUntil("the spring stretches", 3000, () -> distance(hook, ball) > d + 20);
		joint.setFrequency(0);
		Fx.waitUntil("the joint is rigid again", 3000, () -> Math.abs(distance(hook, ball) - d) < 2);
		Fx.sleep(300);
		assertEquals(d, distance(hook, ball), 3);
	}

	@Test
	void ropeLetsTheBodyFallUntilItsUpperLimit() {
		World world = world();
		PhRectangle hook = fixed(300, 100, 10, 10);
		PhCircle ball = new PhCircle(305, 150, 10);
		world.add(hook, ball);
		RopeJoint rope = new RopeJoint(hook, ball);
		double d = distance(hook, ball);
		// Both limits start at the current distance; with the lower one off and the upper at d +
		// 60 the ball falls 60 px and is held.
		assertEquals(d, rope.getLowerLimit(), 0.5);
		assertEquals(d, rope.getUpperLimit(), 0.5);
		rope.setLowerLimitEnabled(false);
		rope.setUpperLimit(d + 60);

		world.startPhysics();
		Fx.waitUntil("the ball falls", 3000, () -> distance(hook, ball) > d + 50);
		Fx.sleep(500);
		assertEquals(d + 60, distance(hook, ball), 3);
	}

	@Test
	void revoluteArmSwingsAboutItsAnchorAndItsMotorTurnsIt() {
		World world = world();
		PhRectangle base = fixed(200, 150, 10, 10), arm = new PhRectangle(200, 150, 100, 10);
		world.add(base, arm);
		// Base and arm both start at (200, 150), so local (5, 5) is the same point in each; after
		// swinging, the arm's (5, 5) must still sit on the anchor.
		RevoluteJoint hinge = new RevoluteJoint(base, 5, 5, arm);
		Vector anchor = at(base, 5, 5);

		world.startPhysics();
		Fx.waitUntil("the arm swings down", 3000, () -> rotation(arm) > 60);
		Vector pivot = at(arm, 5, 5);
		assertEquals(anchor.x, pivot.x, 2);
		assertEquals(anchor.y, pivot.y, 2);

		hinge.setMaximumMotorTorque(1000);
		hinge.setMotorSpeed(Math.PI);
		hinge.setMotorEnabled(true);
		// The arm's tip at local (95, 5) must rise 60 above the anchor, which gravity alone cannot
		// do.
		Fx.waitUntil("the motor turns the arm above its anchor", 4000, () -> at(arm, 95, 5).y < anchor.y - 60);
	}

	@Test
	void revoluteLimitsStopTheArmUntilTheyAreSwitchedOff() {
		World world = world();
		PhRectangle base = fixed(200, 150, 10, 10), arm = new PhRectangle(200, 150, 100, 10);
		// dyn4j limits node1's angle less node2's, so the arm comes first.
		RevoluteJoint hinge = new RevoluteJoint(arm, 5, 5, base);
		// The hinge is made before its nodes are added; the arm must come to rest near the 40
		// limit and swing past 60 once it is off.
		hinge.setLimits(10, 40);
		hinge.setLimitEnabled(true);
		world.add(base, arm);

		world.startPhysics();
		Fx.waitUntil("the arm swings to its limit", 3000, () -> rotation(arm) > 35);
		Fx.waitUntil("the arm rests", 4000, arm::isAsleep);
		assertEquals(40, rotation(arm), 4);
		hinge.setLimitEnabled(false);
		Fx.waitUntil("the arm swings on", 3000, () -> rotation(arm) > 60);
	}

	@Test
	void weldHoldsABodyThatWouldFall() {
		World world = world();
		PhRectangle base = fixed(200, 150, 10, 10), box = new PhRectangle(210, 145, 60, 20);
		world.add(base, box);
		// The weld is not kept in a variable yet must go on holding the box, which sticks out to
		// the right of the base.
		new WeldJoint(base, box);
		Vector start = center(box);

		world.startPhysics();
		Fx.waitUntil("the box rests", 4000, box::isAsleep);
		Vector end = center(box);
		assertEquals(start.x, end.x, 2);
		assertEquals(start.y, end.y, 2);
		assertEquals(0, rotation(box), 2);
	}

	@Test
	void prismaticMotorSlidesTheBodyAlongItsAxisUpToItsLimit() {
		World world = world();
		PhRectangle base = fixed(100, 200, 10, 10), box = new PhRectangle(150, 195, 20, 20);
		world.add(base, box);
		// The axis (1, 0) is horizontal; limits of 64 px are 2 m at 32 px a metre, and the
		// translation starts at 0, so the motor stops the box 64 from its start.
		PrismaticJoint slide = new PrismaticJoint(base, box, 1, 0);
		slide.setLimits(-64, 64);
		slide.setLimitEnabled(true);
		slide.setMaximumMotorForce(1000);
		slide.setMotorSpeed(2);
		slide.setMotorEnabled(true);
		Vector start = center(box);

		world.startPhysics();
		Fx.waitUntil("the box slides", 3000, () -> Math.abs(center(box).x - start.x) > 55);
		Fx.waitUntil("the box rests", 4000, box::isAsleep);
		Vector end = center(box);
		assertEquals(64, Math.abs(end.x - start.x), 3);
		assertEquals(start.y, end.y, 2);
		assertEquals(64, Math.abs(slide.getJointTranslation()), 3);
	}

	@Test
	void wheelHangsOnItsSpringAndItsMotorTurnsIt() {
		World world = world();
		PhRectangle chassis = fixed(250, 100, 100, 20);
		PhCircle wheel = new PhCircle(300, 160, 20);
		world.add(chassis, wheel);
		// The axis (0, 1) is vertical; the wheel must stay within 10 px of its start after a
		// second.
		WheelJoint axle = new WheelJoint(wheel, chassis, 0, 1);
		axle.setMaximumMotorTorque(100);
		axle.setMotorSpeed(2 * Math.PI);
		axle.setMotorEnabled(true);
		Vector start = center(wheel);

		world.startPhysics();
		Fx.sleep(1000);
		assertEquals(start.y, center(wheel).y, 10);
		double r0 = rotation(wheel);
		// The rotation change is folded into the range -180 to 180, e.g. -100 gives (440 % 360) -
		// 180 = -100, so a turn of more than 90 either way counts.
		Fx.waitUntil("the motor turns the wheel", 3000, () -> Math.abs((rotation(wheel) - r0 + 540) % 360 - 180) > 90);
	}

	@Test
	void angleJointKeepsTheHingedArmLevelUntilItsLimitIsSwitchedOff() {
		World world = world();
		PhRectangle base = fixed(200, 150, 10, 10), arm = new PhRectangle(200, 150, 100, 10);
		world.add(base, arm);
		new RevoluteJoint(base, 5, 5, arm);
		// The angle joint holds the arm at its starting angle of 0 until its limit is switched
		// off.
		AngleJoint angle = new AngleJoint(base, arm);

		world.startPhysics();
		Fx.waitUntil("the arm rests", 4000, arm::isAsleep);
		assertEquals(0, rotation(arm), 2);
		angle.setLimitEnabled(false);
		Fx.waitUntil("the arm swings down", 3000, () -> rotation(arm) > 60);
	}

	@Test
	void frictionJointSlowsTheBodyDown() {
		World world = world();
		// Gravity is off so only the equal impulses move the boxes; the brake must keep the braked
		// box under 20 px while the free one goes past 60.
		world.setGravity(0, 0);
		PhRectangle base = fixed(100, 100, 10, 10);
		PhRectangle free = new PhRectangle(100, 200, 20, 20), braked = new PhRectangle(100, 300, 20, 20);
		world.add(base, free, braked);
		FrictionJoint brake = new FrictionJoint(base, braked, 10, 10);
		brake.setMaximumForce(20);
		double freeX = center(free).x, brakedX = center(braked).x;

		world.startPhysics();
		free.applyImpulse(2, 0);
		braked.applyImpulse(2, 0);
		Fx.waitUntil("the free box slides", 3000, () -> center(free).x > freeX + 60);
		assertTrue(center(braked).x < brakedX + 20);
	}

	@Test
	void motorJointDrivesTheBodyToItsTargets() {
		World world = world();
		world.setGravity(0, 0);
		PhRectangle base = fixed(300, 200, 10, 10), box = new PhRectangle(200, 300, 20, 20);
		world.add(base, box);
		MotorJoint motor = new MotorJoint(base, box);
		Vector b = center(base), target = motor.getLinearTarget();
		// The linear target starts as the box's centre less the base's centre; the new targets are
		// 100 px to the right and 45 degrees.
		assertEquals(center(box).x - b.x, target.x, 0.5);
		assertEquals(center(box).y - b.y, target.y, 0.5);
		motor.setMaximumForce(1000);
		motor.setMaximumTorque(1000);
		motor.setLinearTarget(100, 0);
		motor.setAngularTarget(45);

		world.startPhysics();
		Fx.waitUntil("the box reaches its targets", 3000, () -> Math.abs(center(box).x - b.x - 100) < 2
				&& Math.abs(center(box).y - b.y) < 2 && Math.abs(rotation(box) - 45) < 2);
	}

	@Test
	void pinnedBodyFollowsItsAnchorAlsoAfterItRested() {
		World world = world();
		PhRectangle box = new PhRectangle(290, 190, 20, 20);
		world.add(box);
		Vector start = center(box);
		// The pin's anchor is the box's own centre, so it rests where it starts; moving the anchor
		// 100 to the right must pull it along.
		PinJoint pin = new PinJoint(start.x, start.y, box, 5, 0.7, 1000);

		world.startPhysics();
		Fx.waitUntil("the box rests on its pin", 4000, box::isAsleep);
		assertEquals(start.x, center(box).x, 2);
		pin.setAnchorX(start.x + 100);
		Fx.waitUntil("the box follows its pin", 3000, () -> Math.abs(center(box).x - start.x - 100) < 2);
	}

	@Test
	void mouseJointHoldsTheBodyAtThePointerPlusItsOffsetAndItsLineFollows() {
		World world = world();
		PhCircle ball = new PhCircle(200, 200, 10);
		world.add(ball);
		Vector mouse = Fx.get(world.mousePosition::get);
		// The anchor is an offset from the pointer, so subtracting the mouse position aims at
		// scene (200, 150) wherever the pointer is; y is allowed 5 because gravity pulls against
		// the joint.
		MouseJoint joint = new MouseJoint(200 - mouse.x, 150 - mouse.y, ball, 5, 1, 1000);
		Line line = new Line(0, 0, 0, 0);
		joint.setView(line);

		world.startPhysics();
		Fx.waitUntil("the ball hangs at the pointer plus the offset", 4000,
			() -> Math.abs(center(ball).x - 200) < 2 && Math.abs(center(ball).y - 150) < 5);
		joint.setAnchorX(300 - mouse.x);
		// The line's start moves to the pointer plus the new offset, 300, at once, before the ball
		// follows.
		assertEquals(300, Fx.get(line::getStartX), 1e-9);
		Fx.waitUntil("the ball follows the new offset", 3000, () -> Math.abs(center(ball).x - 300) < 2);
	}

	@Test
	void pulleyRaisesOneBodyAsTheOtherFallsUntilDestroyed() {
		World world = world();
		PhRectangle light = new PhRectangle(140, 240, 20, 20), heavy = new PhRectangle(330, 230, 40, 40);
		world.add(light, heavy);
		PulleyJoint pulley = new PulleyJoint(150, 100, light, 350, 100, heavy);
		// The length is the sum of the anchor-to-body distances: each centre at y 250 hangs 150
		// below its anchor at y 100.
		assertEquals(300, pulley.getLength(), 1);
		double lightY = center(light).y, heavyY = center(heavy).y;

		world.startPhysics();
		Fx.waitUntil("the heavy box falls", 3000, () -> center(heavy).y > heavyY + 30);
		assertTrue(center(light).y < lightY - 20);
		// Once destroyed, the pulley no longer holds the light box, so it falls.
		pulley.destroy();
		double y = center(light).y;
		Fx.waitUntil("the light box falls once freed", 3000, () -> center(light).y > y + 30);
	}
}
