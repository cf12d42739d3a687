/*
 * Adds a visual connector to a physics joint and keeps it in whichever world currently holds that
 * joint. The constructor first adds the connector to a world joint that the superclass may already
 * have created. It then listens on worldjoint, so the connector leaves the old world and enters
 * the new one whenever the joint moves, and is removed when the joint is dropped. The nested
 * NodeNodeConnector variants recompute anchors from the bodies' centers of gravity each time the
 * connector enters a window.
 */
package edu.zaltetix;

import edu.Node;
import edu.Physics;
import edu.World;
import edu.dravelix.NodeConnector;
import edu.dravelix.NodeConnectorView;

import java.util.function.Function;

/**
 * The {@code LineJoint} subclass is a joint to which lines can be visually added.
 */
public class LineJoint <J extends org.dyn4j.dynamics.joint.Joint> extends Joint <J> {
    /**
     * The line drawn for this joint; getView and setView only delegate to it.
     */
    private NodeConnector connector;

    LineJoint(Function <World, J> worldToJointFunction, NodeConnector connector, Physics ... nodes) {
        super(worldToJointFunction, nodes);

        this.connector = connector;
        // The superclass constructor may have set worldjoint before the listener below is
        // registered, so that first world would never fire it; the connector is added here by hand
        // instead.
        var wj = worldjoint.get();
        if (wj != null) {
            wj.world.add(this.connector);
        }

        // Keeps the connector in step with the joint: removed from the old world first, then added
        // to the new one, so a move between worlds never leaves it in both.
        worldjoint.addListener((observable, oldValue, newValue) -> {
            if (oldValue != null) {
                oldValue.world.remove(connector);
            }

            if (newValue != null) {
                newValue.world.add(connector);
            }
        });
    }

    /**
     * Retrieves the view that visually represents this joint.
     * @return the view that visually represents this joint
     * @see #setView(Node)
     */
    public edu.Node getView() {
        return connector.getView();
    }

    /**
     * Sets the view that visually represents this joint.
     * @param view the view that visually represents this joint
     * @see #getView()
     */
    public <View extends edu.Node & NodeConnectorView> void setView(View view) {
        connector.setView(view);
    }

    static class NodeNodeConnector extends edu.dravelix.NodeNodeConnector {
        NodeNodeConnector(Physics start, double anchorStartX, double anchorStartY, Physics end) {
            super(start.getNode(), anchorStartX, anchorStartY, end.getNode());

            // Only the end anchor is derived; the start keeps the given coordinates. Reading the
            // center of gravity on each non-null window change refreshes it whenever the connector
            // is placed in a window again.
            window.addListener((observable, oldValue, newValue) -> {
                if (newValue != null) {
                    var center = end.getCenterOfGravity();
                    setEndAnchor(center.x, center.y);
                }
            });
        }

        /**
         * Neither anchor is given, so both ends are placed at their body's center of gravity on
         * each entry into a window.
         */
        NodeNodeConnector(Physics start, Physics end) {
            super(start.getNode(), end.getNode());

            window.addListener((observable, oldValue, newValue) -> {
                if (newValue != null) {
                    var center = start.getCenterOfGravity();
                    setStartAnchor(center.x, center.y);

                    center = end.getCenterOfGravity();
                    setEndAnchor(center.x, center.y);
                }
            });
        }

        /**
         * Mirror of the first constructor: the end anchor is fixed by the caller and only the
         * start follows the center of gravity.
         */
        NodeNodeConnector(Physics start, Physics end, double anchorEndX, double anchorEndY) {
            super(start.getNode(), end.getNode(), anchorEndX, anchorEndY);

            window.addListener((observable, oldValue, newValue) -> {
                if (newValue != null) {
                    var center = start.getCenterOfGravity();
                    setStartAnchor(center.x, center.y);
                }
            });
        }
    }
}
