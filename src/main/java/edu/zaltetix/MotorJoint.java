/*
 * Wraps the physics engine's motor joint, holding a linear target in pixels and an angular target
 * in degrees while the engine joint works in meters and radians. Values set while no world joint
 * exists are stored and pushed into each new world joint by a listener on worldjoint. If nothing
 * was set (null vector, NaN angle), that listener instead adopts the engine joint's own targets.
 * Creator builds a fresh engine joint from the two nodes' physics roots for each world, and
 * Maximum.Container applies force and torque limits through the same worldjoint.
 */
package edu.zaltetix;

import edu.Application;
import edu.Physics;
import edu.World;
import edu.ralvovex.Vector;
import edu.zaltetix.limits.Maximum;

import java.util.function.Function;

public class MotorJoint extends edu.zaltetix.Joint <MotorJoint.Joint> implements Maximum <MotorJoint.Joint> {
    /**
     * NaN and null act as "not set" markers, so a new joint adopts the engine's targets rather
     * than overwriting them.
     */
    private static double ANGULAR_TARGET = Double.NaN;
    private static Vector LINEAR_TARGET = null;
    private static double MAXIMUM_FORCE = 0.0;
    private static double MAXIMUM_TORQUE = 0.0;
    private double angularTarget;
    private Vector linearTarget;
    /**
     * Built from worldjoint with zero force and torque defaults; it runs after super(), so
     * worldjoint already exists.
     */
    private Maximum.Container <Joint> maximum = new Maximum.Container <> (worldjoint, MAXIMUM_FORCE, MAXIMUM_TORQUE);

    private MotorJoint(Function <World, Joint> worldToMotorJointFunction, Physics node1, Physics node2) {
        super(worldToMotorJointFunction, node1, node2);

        linearTarget = LINEAR_TARGET;
        angularTarget = ANGULAR_TARGET;

        // Converts stored targets for the engine, e.g. a linear target of (100, 50) pixels at 0.01
        // meters per pixel becomes (1, 0.5) meters, and 90 degrees becomes about 1.571 radians.
        javafx.beans.value.ChangeListener<World.Joint.WorldJoint<Joint>> listener = (observable, oldValue, newValue) -> {
            if (newValue != null) {
                if (linearTarget == null) {
                    linearTarget = new Vector(newValue.joint.getLinearTarget(), newValue.world.getPixelsPerMeter());
                } else {
                    newValue.joint.setLinearTarget(
                            new org.dyn4j.geometry.Vector2(
                                    linearTarget.x, linearTarget.y
                            ).multiply(newValue.world.getMetersPerPixel())
                    );
                }

                if (Double.isNaN(angularTarget)) {
                    angularTarget = Math.toDegrees(newValue.joint.getAngularTarget());
                } else {
                    newValue.joint.setAngularTarget(Math.toRadians(angularTarget));
                }
            }
        };
        worldjoint.addListener(listener);
        // The listener was added after super() may already have set worldjoint, so it is run once
        // by hand for that current joint; a null value does nothing.
        Application.runSynchronized(() -> listener.changed(worldjoint, null, worldjoint.get()));
    }

    public MotorJoint(Physics node1, Physics node2) {
        // Creator both builds the engine joint per world and carries the two nodes it connects.
        this(new Creator(node1, node2), node1, node2);
    }

    public double getAngularTarget() {
        return angularTarget;
    }

    public Vector getLinearTarget() {
        return linearTarget;
    }

    @Override
    public Container <Joint> getMaximum() {
        return maximum;
    }

    /**
     * Sets the angle that this joint will try to maintain
     * between the two bodies (in degrees).
     * @param angle the angle in degrees.
     */
    public void setAngularTarget(double angle) {
        // Stores degrees even without a world, so the value survives until the listener pushes it
        // into the next world joint.
        Application.runSynchronized(() -> {
            this.angularTarget = angle;

            var wj = worldjoint.get();
            if (wj != null) {
                wj.joint.setAngularTarget(Math.toRadians(this.angularTarget));
            }
        });
    }

    /**
     * Sets the desired relative linear position of the anchor points of the two bodies.
     * Units in pixels.
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public void setLinearTarget(double x, double y) {
        // Stored in pixels; only the copy sent to a live joint is scaled to meters by that joint's
        // world.
        Application.runSynchronized(() -> {
            this.linearTarget = new Vector(x, y);

            var wj = worldjoint.get();
            if (wj != null) {
                wj.joint.setLinearTarget(
                        new org.dyn4j.geometry.Vector2(
                                this.linearTarget.x, this.linearTarget.y
                        ).multiply(wj.world.getMetersPerPixel())
                );
            }
        });
    }

    /**
     * Sets the desired relative linear position of the anchor points of the two bodies.
     * Units in pixels.
     * @param target the target position
     */
    public void setLinearTarget(Vector target) {
        // Builds a new Vector from target's coordinates instead of storing the argument itself.
        Application.runSynchronized(() -> {
            this.linearTarget = new Vector(target.x, target.y);

            var wj = worldjoint.get();
            if (wj != null) {
                wj.joint.setLinearTarget(
                        new org.dyn4j.geometry.Vector2(
                                this.linearTarget.x, this.linearTarget.y
                        ).multiply(wj.world.getMetersPerPixel())
                );
            }
        });
    }

    /**
     * Engine motor joint tagged with Maximum.Joint so it fits Maximum.Container's type parameter.
     */
    static class Joint extends org.dyn4j.dynamics.joint.MotorJoint implements Maximum.Joint {
        /**
         * Constructs a joint connecting body1 and body2.
         * @param body1 the body
         * @param body2 another body
         */
        public Joint(org.dyn4j.dynamics.Body body1, org.dyn4j.dynamics.Body body2) {
            super(body1, body2);
        }
    }

    private static class Creator extends World.Joint.DoubleNodeJointCreator implements Function <World, Joint> {
        private Creator(Physics node1, Physics node2) {
            super(node1, node2);
        }

        @Override
        public Joint apply(World world) {
            // Uses each node's physics root as the engine body, so a new joint is built for every
            // world the nodes enter together.
            return new Joint(node1.getPhysicsRoot(), node2.getPhysicsRoot());
        }
    }
}
