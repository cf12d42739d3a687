package edu.zaltetix;

import edu.Application;
import edu.Node;
import edu.Physics;
import edu.Window;
import edu.World;

import java.util.function.Function;

import javafx.beans.value.ChangeListener;

/**
 * The {@code Joint} subclass is the root of all joints.
 */
public class Joint <J extends org.dyn4j.dynamics.joint.Joint> extends World.Joint <J> {
    private boolean isCollisionAllowed;
    private final Physics[] nodes;
    private final ChangeListener <Window> oneWorldChangeListener;

    /**
     * Builds a fresh dyn4j joint through worldToJointFunction whenever all nodes sit in one World.
     * At least one node is required, because nodes[0] is read below.
     */
    protected Joint(Function <World, J> worldToJointFunction, Physics ... nodes) {
        // Every replacement or clearing of worldjoint passes the world being left to
        // removeFromWorld. Each new dyn4j joint starts fresh, so the stored collision flag is
        // copied onto it.
        worldjoint.addListener((observable, oldValue, newValue) -> {
            if (oldValue != null) {
                removeFromWorld(oldValue.world);
            }

            if (newValue != null) {
                newValue.joint.setCollisionAllowed(isCollisionAllowed);
            }
        });

        this.nodes = nodes;

        // The joint only exists while all connected nodes share the same world.
        oneWorldChangeListener = (observable, oldValue, newValue) -> {
            if ( ! (newValue instanceof World)) {
                worldjoint.set(null);
                return;
            }

            // A window change on any one node rechecks every node by identity, and a single
            // mismatch detaches the joint.
            for (int z = 0; z < nodes.length; z++) {
                if (nodes[z].getNode().window.get() != newValue) {
                    worldjoint.set(null);
                    return;
                }
            }

            var world = (World) newValue;
            // A new dyn4j joint is built on every qualifying change, even when the nodes re-enter
            // the same world.
            worldjoint.set(new WorldJoint <> (worldToJointFunction.apply(world), world, nodes));
        };

        Application.runSynchronized(() -> {
            boolean sameWorld = true;
            Node node = nodes[0].getNode();
            var window = node.window.get();
            node.window.addListener(oneWorldChangeListener);

            for (int z = 1; z < nodes.length; z++) {
                node = nodes[z].getNode();
                node.window.addListener(oneWorldChangeListener);

                sameWorld &= node.window.get() == window;
            }

            // A null window fails instanceof, so nodes outside any window produce no joint.
            if (sameWorld && window instanceof World) {
                var world = (World) window;
                worldjoint.set(new WorldJoint <> (worldToJointFunction.apply(world), world, this.nodes));
            }
        });
    }

    /**
     * Removes the node listeners and removes this joint from the {@code World}.
     */
    public void destroy() {
        Application.runSynchronized(() -> {
            for (int z = 0; z < nodes.length; z++) {
                nodes[z].getNode().window.removeListener(oneWorldChangeListener);
            }

            // Clearing worldjoint fires the listener above, which calls removeFromWorld.
            worldjoint.set(null);
        });
    }

    @Override
    protected void finalize() {
        for (int z = 0; z < nodes.length; z++) {
            nodes[z].getNode().window.removeListener(oneWorldChangeListener);
        }

        worldjoint.set(null);
    }

    /**
     * Returns {@code true} if collision between the connected {@code Physics} objects is allowed.
     * @return {@code true} if collision between the connected {@code Physics} objects is allowed
     * @see #setCollisionAllowed(boolean)
     */
    public boolean isCollisionAllowed() {
        return isCollisionAllowed;
    }

    /**
     * Hook for subclasses, called with the world being left. It does nothing here.
     */
    protected void removeFromWorld(World world) {}

    /**
     * Sets whether the connected {@code Physics} objects can collide with each other.
     * <p>
     * In the case of this joint {@code isCollisionAllowed} is {@code false} by default.
     * @param isCollisionAllowed a flag indicating whether the connected {@code Physics} objects can collide with each other
     */
    public void setCollisionAllowed(boolean isCollisionAllowed) {
        Application.runSynchronized(() -> {
            // The flag is stored even when there is no world joint, so the listener applies it on
            // the next attach.
            this.isCollisionAllowed = isCollisionAllowed;
            var wj = worldjoint.get();

            if (wj != null) {
                wj.joint.setCollisionAllowed(isCollisionAllowed);
            }
        });
    }

}
