package edu.zaltetix;

import edu.Application;
import edu.Physics;
import edu.World;
import edu.dravelix.NodeConnector;
import edu.dravelix.WindowNodeConnector;
import edu.ralvovex.Vector;
import edu.zaltetix.spring.Spring;

import java.util.function.Function;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableDoubleValue;

import org.dyn4j.dynamics.Body;
import org.dyn4j.geometry.Vector2;

/**
 * A joint that pins a {@link Physics} body to a movable point on the window.
 * The pin point follows {@link #anchorX} and {@link #anchorY}.
 */
public class PinJoint extends LineJoint<PinJoint.Joint> implements Spring.Joint {
    
    /**
     * Public so callers can bind to them; any change moves the pin on the window connector and,
     * while in a world, the pin target.
     */
    public final DoubleProperty anchorX, anchorY;
    private final Creator<?> creator;
    
    /**
     * Creates a {@link PinJoint} that pins the {@link Physics} node's
     * center of gravity.
     * @param anchorX x-value at which to pin the joint to the screen
     * @param anchorY y-value at which to pin the joint to the screen
     * @param node parent Node
     * @param frequency spring effect of the joint (Hertz)
     * @param dampingRatio dampens/reduces spring effect
     * @param maximumForce the maximum force that the spring can exert (Newtons)
     */
    public PinJoint(double anchorX, double anchorY, Physics node, double frequency, double dampingRatio, double maximumForce) {
        // The anonymous connector's initializer waits for a window, because the center of gravity
        // is only read once the node is shown. With an explicit node anchor, the other constructor
        // needs no such listener.
        this(new SimpleDoubleProperty(anchorX), new SimpleDoubleProperty(anchorY), node,
                frequency, dampingRatio, maximumForce, new WindowNodeConnector(anchorX, anchorY, node.getNode()) {
                    {
                        window.addListener((observable, oldValue, newValue) -> {
                            // keep anchor at the centerOfGravity of the shape
                            // once the node is shown in a window
                            if (newValue != null) {
                                Vector center = node.getCenterOfGravity();
                                setNodeAnchor(center.x, center.y);
                            }
                        });
                    }
                });
    }

    /**
     * Creates a {@link PinJoint} that pins a location on the {@link Physics} node.
     * @param anchorX x anchor position on screen
     * @param anchorY y anchor position on screen
     * @param node parent node
     * @param nodeAnchorX x anchor position on Node
     * @param nodeAnchorY y anchor position on Node
     * @param frequency spring effect of the joint (Hertz)
     * @param dampingRatio dampens/reduces spring effect
     * @param maximumForce the maximum force that the spring can exert (Newtons)
     */
    public PinJoint(double anchorX, double anchorY, Physics node, double nodeAnchorX, double nodeAnchorY, double frequency, double dampingRatio, double maximumForce) {
        this(new SimpleDoubleProperty(anchorX), new SimpleDoubleProperty(anchorY), node,
            nodeAnchorX, nodeAnchorY, frequency, dampingRatio, maximumForce,
            new WindowNodeConnector(anchorX, anchorY, node.getNode(), nodeAnchorX, nodeAnchorY));
    }

    /**
     * The creator is kept so getters, setters and later world joints all share the same frequency,
     * damping and force values.
     */
    PinJoint(DoubleProperty anchorX, DoubleProperty anchorY, Creator<?> creator, Physics node, NodeConnector connector) {
        super(creator, connector, node);
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.creator = creator;
    }
    
    private PinJoint(DoubleProperty anchorX, DoubleProperty anchorY, Physics node, double nodeAnchorX, double nodeAnchorY, double frequency, double dampingRatio, double maximumForce, WindowNodeConnector connector) {
        this(anchorX, anchorY, new Creator(anchorX, anchorY, node, nodeAnchorX, nodeAnchorY, frequency, dampingRatio, maximumForce), node, connector);
        
        // Each listener pairs the new value with the other property's current value, so a change
        // to one coordinate never resets the other on the connector.
        anchorX.addListener((observable, oldValue, newValue) -> {
            connector.setWindowAnchor(newValue.doubleValue(), anchorY.get());
        });
        anchorY.addListener((observable, oldValue, newValue) -> {
            connector.setWindowAnchor(anchorX.get(), newValue.doubleValue());
        });
    }
    
    private PinJoint(DoubleProperty anchorX, DoubleProperty anchorY, Physics node, double frequency, double dampingRatio, double maximumForce, WindowNodeConnector connector) {
        this(anchorX, anchorY, new Creator(anchorX, anchorY, node, frequency, dampingRatio, maximumForce), node, connector);
        
        anchorX.addListener((observable, oldValue, newValue) -> {
            connector.setWindowAnchor(newValue.doubleValue(), anchorY.get());
        });
        anchorY.addListener((observable, oldValue, newValue) -> {
            connector.setWindowAnchor(anchorX.get(), newValue.doubleValue());
        });
    }

    /**
     * The spring damping ratio. A value of 0 means no damping, a value of 1 means critical damping.
     * @return spring damping ration
     */
    @Override
    public double getDampingRatio() {
        // Read from the creator rather than the world joint, so the value is available before the
        // joint is in a world.
        return creator.dampingRatio;
    }

    /**
     * The spring frequency. A value of 0 means no frequency, more than 0 means more "springy" motion
     * @return spring frequency
     */
    @Override
    public double getFrequency() {
        return creator.frequency;
    }

    /**
     * The maximum force the spring can exert (N)
     * @return maximum force
     */
    public double getMaximumForce() {
        return creator.maximumForce;
    }

    @Override
    protected void removeFromWorld(World world) {
        // Only detaches the anchor listeners added by the last apply, so moving the anchor no
        // longer writes into the removed joint's target.
        creator.reset();
    }
    
    /**
     * Sets the {@link #getDampingRatio() dampingRatio} value on this joint and on its world joint, if there is one.
     * @param dampingRatio new dampingRatio value
     * @see #getDampingRatio() view more info here
     */
    @Override
    public void setDampingRatio(double dampingRatio) {
        // The creator value and the live world joint change together in one synchronized step.
        // Without a world joint only the creator changes, and the value is used at the next apply.
        Application.runSynchronized(() -> {
            creator.dampingRatio = dampingRatio;
            World.Joint.WorldJoint<Joint> wj = worldjoint.get();
            if (wj != null) {
                wj.joint.setDampingRatio(dampingRatio);
            }
        });
    }

    /**
     * Sets the {@link #getFrequency() frequency} value on this joint and on its world joint, if there is one.
     * @param frequency new frequency value
     * @see #getFrequency() view more info here
     */
    @Override
    public void setFrequency(double frequency) {
        Application.runSynchronized(() -> {
            creator.frequency = frequency;
            World.Joint.WorldJoint<Joint> wj = worldjoint.get();
            if (wj != null) {
                wj.joint.setFrequency(frequency);
            }
        });
    }

    /**
     * Sets the {@link #getMaximumForce() maximumForce} value on this joint and on its world joint, if there is one.
     * @param maximumForce new maximumForce value
     * @see #getMaximumForce() view more info here
     */
    public void setMaximumForce(double maximumForce) {
        Application.runSynchronized(() -> {
            creator.maximumForce = maximumForce;
            World.Joint.WorldJoint<Joint> wj = worldjoint.get();
            if (wj != null) {
                wj.joint.setMaximumForce(maximumForce);
            }
        });
    }
    
    public void setAnchorX(double x) {
        anchorX.set(x);
    }
    
    public void setAnchorY(double y) {
        anchorY.set(y);
    }
    
    /**
     * Subclassed only so the engine joint also counts as a Spring.Joint.
     */
    static class Joint extends org.dyn4j.dynamics.joint.PinJoint implements Spring.Joint {
        Joint(Body body, Vector2 anchor, double frequency, double dampingRatio, double maximumForce) {
            super(body, anchor, frequency, dampingRatio, maximumForce);
        }
    }
    
    static class Creator<O extends ObservableDoubleValue> extends World.Joint.SingleNodeJointCreator implements Function<World, Joint> {

        /**
         * A function of the world because the pixel-to-meter scale comes from the world. For
         * example, a scene point (100, 50) at 0.01 m/px becomes (1.0, 0.5).
         */
        private final Function<World, Vector2> anchor;
        
        final O anchorX, anchorY;
        private double frequency, dampingRatio, maximumForce;
        
        /**
         * A single instance reused across applies; the listeners change its x and y in place and
         * hand it to the joint again, which wakes a resting body.
         */
        private final Vector2 target = new Vector2();
        /**
         * Only the pair from the most recent apply is held, and that is the pair reset removes.
         */
        private ChangeListener<Number> xChangedListener, yChangedListener;
        
        /**
         * Creates a creator for a {@link PinJoint} that pins the {@link Physics} node's
         * center of gravity.
         * @param anchorX x-value at which to pin the joint to the screen
         * @param anchorY y-value at which to pin the joint to the screen
         * @param node parent Node
         * @param frequency spring effect of the joint (Hertz)
         * @param dampingRatio dampens/reduces spring effect
         * @param maximumForce the maximum force that the spring can exert (Newtons)
         */
        Creator(O anchorX, O anchorY, Physics node, double frequency, double dampingRatio, double maximumForce) {
            super(node);
            // keep anchor at the centerOfGravity of the shape
            // evaluated when the joint is created for a world
            anchor = (world) -> node1.getWorldCenter();
            this.frequency = frequency;
            this.dampingRatio = dampingRatio;
            this.maximumForce = maximumForce;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
        }
        
        /**
         * Creates a creator for a {@link PinJoint} that pins a location on the {@link Physics} node.
         * @param anchorX x anchor position on screen
         * @param anchorY y anchor position on screen
         * @param node parent node
         * @param nodeAnchorX x anchor position on Node
         * @param nodeAnchorY y anchor position on Node
         * @param frequency spring effect of the joint (Hertz)
         * @param dampingRatio dampens/reduces spring effect
         * @param maximumForce the maximum force that the spring can exert (Newtons)
         */
        Creator(O anchorX, O anchorY, Physics node, double nodeAnchorX, double nodeAnchorY, double frequency, double dampingRatio, double maximumForce) {
            super(node);
            anchor = (world) -> {
                // convert node anchor to the "scene" anchor
                Vector v = node.getNode().localCoordinatesToSceneCoordinates(nodeAnchorX, nodeAnchorY);
                double metersPerPixel = world.getMetersPerPixel();
                return new Vector2(v.x * metersPerPixel, v.y * metersPerPixel);
            };
            this.frequency = frequency;
            this.dampingRatio = dampingRatio;
            this.maximumForce = maximumForce;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
        }
        
        @Override
        public Joint apply(World world) {
            Joint joint = new Joint(node1.getPhysicsRoot(), anchor.apply(world), frequency, dampingRatio, maximumForce);
            
            // The scale is read once per apply and captured by both listeners. For example,
            // anchorX 200 at 0.02 m/px gives target.x 4.0.
            double metersPerPixel = world.getMetersPerPixel();
            target.set(anchorX.get() * metersPerPixel, anchorY.get() * metersPerPixel);
            
            // These keep the target in sync when anchorX or anchorY changes after the joint was
            // created.
            xChangedListener = (observable, oldValue, newValue) -> {
                target.x = newValue.doubleValue() * metersPerPixel;
                joint.setTarget(target);
            };
            yChangedListener = (observable, oldValue, newValue) -> {
                target.y = newValue.doubleValue() * metersPerPixel;
                joint.setTarget(target);
            };
            
            anchorX.addListener(xChangedListener);
            anchorY.addListener(yChangedListener);
            
            // The target is set after it holds the current anchor position, so the joint starts at
            // the window anchor.
            joint.setTarget(target);
            
            return joint;
        }
        
        void reset() {
            anchorX.removeListener(xChangedListener);
            anchorY.removeListener(yChangedListener);
        }
        
    }
}
