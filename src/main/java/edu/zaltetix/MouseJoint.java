/*
 * A pin joint whose pin follows the mouse: anchorX and anchorY are offsets that get added to the
 * world's mouse coordinates once the joint is in a world. Creator gets MouseBinding values that
 * yield anchor plus mouse while a mouse source is bound and the bare anchor otherwise.
 * Creator.apply binds the world's mouseX and mouseY before delegating to PinJoint's creator, and
 * reset unbinds them. The connector draws from the mouse offset to a node anchor or the node's
 * center of gravity, and listeners on the offset properties keep its mouse end current.
 */
package edu.zaltetix;

import edu.Physics;
import edu.World;
import edu.dravelix.MouseNodeConnector;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ObservableDoubleValue;

public class MouseJoint extends PinJoint {
    private static class CenterOfGravityConnector extends MouseNodeConnector {
        /**
         * The node end is reset to the center of gravity each time the connector enters a window.
         */
        private CenterOfGravityConnector(double mouseAnchorX, double mouseAnchorY, Physics node) {
            super(mouseAnchorX, mouseAnchorY, node.getNode());

            window.addListener((observable, oldValue, newValue) -> {
                if (newValue != null) {
                    var center = node.getCenterOfGravity();
                    setNodeAnchor(center.x, center.y);
                }
            });
        }

        private CenterOfGravityConnector(Physics node) {
            // A zero offset puts the line's start on the mouse itself.
            this(0.0, 0.0, node);
        }
    }

    private static class Creator extends PinJoint.Creator <MouseBinding> {
        private Creator(MouseBinding pinAnchorX, MouseBinding pinAnchorY, Physics node, double frequency, double dampingRatio, double maximumForce) {
            super(pinAnchorX, pinAnchorY, node, frequency, dampingRatio, maximumForce);
        }

        private Creator(MouseBinding pinAnchorX, MouseBinding pinAnchorY, Physics node, double nodeAnchorX, double nodeAnchorY, double frequency, double dampingRatio, double maximumForce) {
            super(pinAnchorX, pinAnchorY, node, nodeAnchorX, nodeAnchorY, frequency, dampingRatio, maximumForce);
        }

        @Override
        public Joint apply(World world) {
            // Binds the world's mouse before delegating, so values read during super.apply already
            // include the mouse position.
            anchorX.setMouse(world.mouseX);
            anchorY.setMouse(world.mouseY);

            return super.apply(world);
        }

        @Override
        void reset() {
            super.reset();

            // Dropping the mouse sources makes the bindings fall back to the bare offset and stop
            // listening to the old world's properties.
            anchorX.setMouse(null);
            anchorY.setMouse(null);
        }
    }

    private static class MouseBinding extends DoubleBinding {
        private final ObservableDoubleValue anchor;
        private ObservableDoubleValue mouse;

        private MouseBinding(ObservableDoubleValue anchor) {
            this.anchor = anchor;
            // Binding the offset makes any change to it invalidate this value too.
            bind(anchor);
        }

        @Override
        protected double computeValue() {
            // With the mouse at 300 and an offset of 10 this yields 310; with no mouse bound it
            // yields just 10.
            return mouse != null ? mouse.get() + anchor.get() : anchor.get();
        }

        private void setMouse(ObservableDoubleValue mouse) {
            // Compared before the swap, so invalidation fires only when the source really changes,
            // while unbinding and rebinding still happen every time.
            boolean invalidate = this.mouse != mouse;

            if (this.mouse != null) {
                unbind(this.mouse);
            }

            this.mouse = mouse;

            if (mouse != null) {
                bind(mouse);
            }

            if (invalidate) {
                invalidate();
            }
        }
    }

    public MouseJoint(double anchorX, double anchorY, Physics node, double frequency, double dampingRatio, double maximumForce) {
        // The same offsets seed both the anchor properties and the connector's mouse end.
        this(new SimpleDoubleProperty(anchorX), new SimpleDoubleProperty(anchorY), node, frequency, dampingRatio, maximumForce, new CenterOfGravityConnector(anchorX, anchorY, node));
    }

    public MouseJoint(double anchorX, double anchorY, Physics node, double nodeAnchorX, double nodeAnchorY, double frequency, double dampingRatio, double maximumForce) {
        this(new SimpleDoubleProperty(anchorX), new SimpleDoubleProperty(anchorY), node, nodeAnchorX, nodeAnchorY, frequency, dampingRatio, maximumForce, new MouseNodeConnector(anchorX, anchorY, node.getNode(), nodeAnchorX, nodeAnchorY));
    }

    private MouseJoint(DoubleProperty anchorX, DoubleProperty anchorY, Physics node, double nodeAnchorX, double nodeAnchorY, double frequency, double dampingRatio, double maximumForce, MouseNodeConnector connector) {
        // One DoubleProperty per axis feeds PinJoint, the MouseBinding in Creator and the
        // connector listeners, so a single set updates all three.
        super(
                anchorX, anchorY, new Creator(
                        new MouseBinding(anchorX), new MouseBinding(anchorY),
                        node, nodeAnchorX, nodeAnchorY,
                        frequency, dampingRatio, maximumForce
                ),
                node, connector
        );
        // A changed offset moves the line's start too, as PinJoint's anchors move its window anchor.
        anchorX.addListener(observable -> connector.setMouseAnchor(anchorX.get(), anchorY.get()));
        anchorY.addListener(observable -> connector.setMouseAnchor(anchorX.get(), anchorY.get()));
    }

    private MouseJoint(DoubleProperty anchorX, DoubleProperty anchorY, Physics node, double frequency, double dampingRatio, double maximumForce, MouseNodeConnector connector) {
        super(
                anchorX, anchorY, new Creator(
                        new MouseBinding(anchorX), new MouseBinding(anchorY),
                        node, frequency, dampingRatio, maximumForce
                ),
                node, connector
        );
        // Same offset-to-connector link as in the constructor above.
        anchorX.addListener(observable -> connector.setMouseAnchor(anchorX.get(), anchorY.get()));
        anchorY.addListener(observable -> connector.setMouseAnchor(anchorX.get(), anchorY.get()));
    }

    public MouseJoint(Physics node, double frequency, double dampingRatio, double maximumForce) {
        // Zero offsets pin the node exactly at the mouse, drawn to its center of gravity.
        this(new SimpleDoubleProperty(0.0), new SimpleDoubleProperty(0.0), node, frequency, dampingRatio, maximumForce, new CenterOfGravityConnector(node));
    }

    public MouseJoint(Physics node, double nodeAnchorX, double nodeAnchorY, double frequency, double dampingRatio, double maximumForce) {
        // The node end of the line uses the given node anchor instead of the center of gravity.
        this(new SimpleDoubleProperty(0.0), new SimpleDoubleProperty(0.0), node, nodeAnchorX, nodeAnchorY, frequency, dampingRatio, maximumForce, new MouseNodeConnector(node.getNode(), nodeAnchorX, nodeAnchorY));
    }
}
