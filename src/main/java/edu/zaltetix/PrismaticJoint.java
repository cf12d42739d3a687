/*
 * Connects two Physics nodes with a dyn4j prismatic joint that lets them slide relative to each
 * other along a fixed axis. The public constructors choose a Creator variant by which node carries
 * the anchor, then all pass through one private constructor. That constructor also builds the
 * limit, motor and angle-constraint containers around the shared worldjoint reference. The Creator
 * builds the real dyn4j joint only when a World applies it. Until then, the speed and translation
 * getters return zero.
 */
package edu.zaltetix;

import edu.Physics;
import edu.World;
import edu.ralvovex.Vector;
import edu.zaltetix.limits.AngleConstraint;
import edu.zaltetix.limits.DistanceLimitEnableable;
import edu.zaltetix.limits.LimitsSetEnabled;
import edu.zaltetix.motor.LinearMotor;

import java.util.function.Function;

import org.dyn4j.dynamics.Body;
import org.dyn4j.geometry.Vector2;

public class PrismaticJoint extends edu.zaltetix.Joint<PrismaticJoint.Joint> implements DistanceLimitEnableable<PrismaticJoint.Joint>, LinearMotor<PrismaticJoint.Joint>, AngleConstraint<PrismaticJoint.Joint> {
    
    /**
     * These defaults go to the containers in the private constructor, so a new joint starts with
     * its limits and motor switched off and all their values at zero.
     */
    private static final boolean LIMIT_ENABLED = false,
                                 MOTOR_ENABLED = false;
    private static final double LOWER_LIMIT = 0.0,
                                UPPER_LIMIT = 0.0,
                                MOTOR_SPEED = 0.0,
                                MAXIMUM_MOTOR_FORCE = 0.0;

    private final AngleConstraint.Container<PrismaticJoint.Joint> angleConstraint;
    private final DistanceLimitEnableable.Container<PrismaticJoint.Joint> limits;
    private final LinearMotor.Container<PrismaticJoint.Joint> motor;
    private final Vector axis;
    
    /**
     * The three constructors pick different superclass constructors, which decide whether the
     * anchor comes from node1, from node2 or from neither. The axis is kept as a dyn4j Vector2 to
     * pass straight into the joint.
     */
    private static class Creator extends World.Joint.SingleAnchorJointCreator implements Function<World, PrismaticJoint.Joint> {
        
        private final Vector2 axis;

        public Creator(Physics node1, double anchor1X, double anchor1Y, Physics node2, double x, double y) {
            super(node1, anchor1X, anchor1Y, node2);
            this.axis = new Vector2(x, y);
        }
        
        private Creator(Physics node1, Physics node2, double x, double y) {
            super(node1, node2);
            this.axis = new Vector2(x, y);
        }
        
        private Creator(Physics node1, Physics node2, double anchor2X, double anchor2Y, double x, double y) {
            super(node1, node2, anchor2X, anchor2Y);
            this.axis = new Vector2(x, y);
        }

        @Override
        public PrismaticJoint.Joint apply(World world) {
            // A new dyn4j joint is built on each apply from the two nodes' physics roots, with the
            // anchor worked out against the world that asked for it.
            return new PrismaticJoint.Joint(node1.getPhysicsRoot(), node2.getPhysicsRoot(), anchor1.apply(world), axis);
        }
    }
    
    static class Joint extends org.dyn4j.dynamics.joint.PrismaticJoint implements LimitsSetEnabled, LinearMotor.Joint, AngleConstraint.Joint {
        private Joint(Body body1, Body body2, Vector2 anchor, Vector2 axis) {
            super(body1, body2, anchor, axis);
        }
    }
    
    /**
     * The three containers get the same worldjoint reference, so settings made on them can reach
     * the dyn4j joint once a world has created it.
     */
    private PrismaticJoint(Function<World, PrismaticJoint.Joint> worldToPrismaticJointFunction, Physics node1, Physics node2, double axisX, double axisY) {
        super(worldToPrismaticJointFunction, node1, node2);
        this.axis = new Vector(axisX, axisY);
        this.limits = new DistanceLimitEnableable.Container<>(worldjoint, LIMIT_ENABLED, LOWER_LIMIT, UPPER_LIMIT);
        this.motor = new LinearMotor.Container<>(worldjoint, MOTOR_ENABLED, MOTOR_SPEED, MAXIMUM_MOTOR_FORCE);
        this.angleConstraint = new AngleConstraint.Container<>(worldjoint);
    }

    public PrismaticJoint(Physics node1, double nodeAnchor1X, double nodeAnchor1Y, Physics node2, double axisX, double axisY) {
        this(new Creator(node1, nodeAnchor1X, nodeAnchor1Y, node2, axisX, axisY), node1, node2, axisX, axisY);
    }

    public PrismaticJoint(Physics node1, Physics node2, double axisX, double axisY) {
        this(new Creator(node1, node2, axisX, axisY), node1, node2, axisX, axisY);
    }

    public PrismaticJoint(Physics node1, Physics node2, double nodeAnchor2X, double nodeAnchor2Y, double axisX, double axisY) {
        this(new Creator(node1, node2, nodeAnchor2X, nodeAnchor2Y, axisX, axisY), node1, node2, axisX, axisY);
    }

    @Override
    public AngleConstraint.Container<PrismaticJoint.Joint> getAngleContraint() {
        return angleConstraint;
    }

    /**
     * This Vector is built from the same axis arguments as the Creator's Vector2, but it is a
     * separate object.
     */
    public Vector getAxis() {
        return axis;
    }

    /**
     * Returns 0.0 whenever there is no world joint, so zero can also mean the joint is not in a
     * world.
     */
    public double getJointSpeed() {
        World.Joint.WorldJoint<PrismaticJoint.Joint> wj = worldjoint.get();
        return wj != null ? wj.joint.getJointSpeed() : 0.0;
    }

    /**
     * dyn4j reports the translation in meters. For example, 0.5 m at 100 pixels per meter gives
     * 50.
     */
    public double getJointTranslation() {
        World.Joint.WorldJoint<PrismaticJoint.Joint> wj = worldjoint.get();
        // In pixels, as the limits are.
        return wj != null ? wj.joint.getJointTranslation() * wj.world.getPixelsPerMeter() : 0.0;
    }

    @Override
    public DistanceLimitEnableable.Container<PrismaticJoint.Joint> getLimits() {
        return limits;
    }

    @Override
    public LinearMotor.Container<PrismaticJoint.Joint> getMotor() {
        return motor;
    }
}
