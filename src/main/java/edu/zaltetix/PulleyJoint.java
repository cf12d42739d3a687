/*
 * Couples two physics nodes with a dyn4j pulley joint and draws two connectors, one per side, each
 * running from a fixed pulley anchor to its node. Each public constructor hands the private one a
 * Creator, which builds the engine joint for whichever World the joint lands in, plus the two
 * connectors. The ratio, length and slack flag are cached here in screen units, and a world-change
 * listener copies them into each new engine joint, so they survive detaching and reattaching.
 * Setters run under Application.runSynchronized and write both the cache and any live joint.
 */
package edu.zaltetix;

import edu.Application;
import edu.Node;
import edu.Physics;
import edu.Window;
import edu.World;
import edu.dravelix.NodeConnectorView;
import edu.dravelix.WindowNodeConnector;
import edu.ralvovex.Vector;

import java.util.function.DoubleFunction;
import java.util.function.Function;

import javafx.beans.value.ObservableValue;

import org.dyn4j.geometry.Vector2;

public class PulleyJoint extends Joint<org.dyn4j.dynamics.joint.PulleyJoint>{

	/**
	 * The listener in the private constructor adds each connector to the world on attach and
	 * removes it on detach.
	 */
	private final WindowNodeConnector connector1, connector2;
	/**
	 * length is in pixels while the engine joint holds meters; NaN means no length has been chosen
	 * or read yet, so the next attach reads it from the joint.
	 */
	private double ratio, length;
	private boolean slackEnabled;

	/**
	 * Node 1 gets an explicit anchor; node 2 gets none, so its connector is a WorldNodeConnector
	 * that follows node 2's center of gravity.
	 */
	public PulleyJoint(double pulleyAnchor1X, double pulleyAnchor1Y, Physics node1, double nodeAnchor1X,
	                   double nodeAnchor1Y, double pulleyAnchor2X, double pulleyAnchor2Y, Physics node2) {
		this(new Creator(pulleyAnchor1X, pulleyAnchor1Y, node1, nodeAnchor1X, nodeAnchor1Y, pulleyAnchor2X,
		                 pulleyAnchor2Y, node2), node1,
		            new WindowNodeConnector(pulleyAnchor1X, pulleyAnchor1Y, node1.getNode(), nodeAnchor1X,
		                                    nodeAnchor1Y), node2,
		            new WorldNodeConnector(pulleyAnchor2X, pulleyAnchor2Y, node2));
	}

	public PulleyJoint(double pulleyAnchor1X, double pulleyAnchor1Y, Physics node1, double nodeAnchor1X,
	                   double nodeAnchor1Y, double pulleyAnchor2X, double pulleyAnchor2Y, Physics node2,
	                   double nodeAnchor2X, double nodeAnchor2Y) {
		this(new Creator(pulleyAnchor1X, pulleyAnchor1Y, node1, nodeAnchor1X, nodeAnchor1Y, pulleyAnchor2X,
		                 pulleyAnchor2Y, node2, nodeAnchor2X, nodeAnchor2Y), node1,
		            new WindowNodeConnector(pulleyAnchor1X, pulleyAnchor1Y, node1.getNode(), nodeAnchor1X, nodeAnchor1Y),
		            node2, new WindowNodeConnector(pulleyAnchor2X, pulleyAnchor2Y, node2.getNode(), nodeAnchor2X,
		                                           nodeAnchor2Y));
	}

	/**
	 * Neither node has an anchor, so both connectors follow their node's center of gravity.
	 */
	public PulleyJoint(double pulleyAnchor1X, double pulleyAnchor1Y, Physics node1, double pulleyAnchor2X,
	                   double pulleyAnchor2Y, Physics node2) {
		this(new Creator(pulleyAnchor1X, pulleyAnchor1Y, node1, pulleyAnchor2X, pulleyAnchor2Y, node2), node1,
		            new WorldNodeConnector(pulleyAnchor1X, pulleyAnchor1Y, node1), node2,
		            new WorldNodeConnector(pulleyAnchor2X, pulleyAnchor2Y, node2));
	}

	/**
	 * Mirror of the first constructor: node 2 is anchored explicitly and node 1 uses its center of
	 * gravity.
	 */
	public PulleyJoint(double pulleyAnchor1X, double pulleyAnchor1Y, Physics node1, double pulleyAnchor2X,
	                   double pulleyAnchor2Y, Physics node2, double nodeAnchor2X, double nodeAnchor2Y) {
		this(new Creator(pulleyAnchor1X, pulleyAnchor1Y, node1, pulleyAnchor2X, pulleyAnchor2Y, node2, nodeAnchor2X,
		                 nodeAnchor2Y), node1, new WorldNodeConnector(pulleyAnchor1X, pulleyAnchor1Y, node1), node2,
		            new WindowNodeConnector(pulleyAnchor2X, pulleyAnchor2Y, node2.getNode(),
		                                    nodeAnchor2X, nodeAnchor2Y));
	}

	private PulleyJoint(Function<World, org.dyn4j.dynamics.joint.PulleyJoint> worldToPulleyJointFunction, Physics node1,
	                    WindowNodeConnector connector1, Physics node2, WindowNodeConnector connector2) {
		super(worldToPulleyJointFunction, node1, node2);
		this.connector1 = connector1;
		this.connector2 = connector2;
		// Defaults for a fresh joint are no slack and ratio 1. Length stays NaN so the first
		// attach adopts whatever length the engine derived from the anchors.
		slackEnabled = false;
		ratio = 1.0;
		length = Double.NaN;
		// Runs on every world change, and at once for a joint attached during construction. The
		// connectors leave the old world first; then the cached settings go into the new joint and
		// the connectors join the new world.
		javafx.beans.value.ChangeListener<World.Joint.WorldJoint<org.dyn4j.dynamics.joint.PulleyJoint>> listener = (observable, oldValue, newValue) -> {
			if (oldValue != null) {
				oldValue.world.remove(connector1);
				oldValue.world.remove(connector2);
			}
			if (newValue != null) {
				newValue.joint.setSlackEnabled(slackEnabled);
				// A NaN ratio means the joint's own ratio is taken; otherwise the cached ratio is
				// pushed. The ratio goes in before the length, matching setRatio, which reads the
				// length back after changing the ratio.
				if (Double.isNaN(ratio))
					ratio = newValue.joint.getRatio();
				else
					newValue.joint.setRatio(ratio);
				// The length is converted between units here. If getMetersPerPixel returns 0.01, a
				// cached 250-pixel length is stored as 2.5 meters; reading goes the other way
				// through getPixelsPerMeter.
				if (Double.isNaN(length))
					length = newValue.joint.getLength() * newValue.world.getPixelsPerMeter();
				else
					newValue.joint.setLength(length * newValue.world.getMetersPerPixel());
				newValue.world.add(connector1);
				newValue.world.add(connector2);
			}
		};
		// The listener is registered and then fired once by hand with a null old value. Without
		// that call, a joint already in a world at construction would never get its settings or
		// connectors. If worldjoint holds null, the call does nothing.
		worldjoint.addListener(listener);
		Application.runSynchronized(() -> listener.changed(worldjoint, null, worldjoint.get()));
	}

	/**
	 * Returns the cached pixel length. This can be NaN before the first attach, or after setRatio
	 * was called while the joint had no world.
	 */
	public double getLength() {
		return length;
	}

	/**
	 * Gives the first segment's length in pixels, read live from the engine joint, or NaN when the
	 * joint is in no world; getLength2 does the same for the second segment.
	 */
	public double getLength1() {
		World.Joint.WorldJoint<org.dyn4j.dynamics.joint.PulleyJoint> wj = worldjoint.get();
		return wj != null ? wj.joint.getLength1() * wj.world.getPixelsPerMeter() : Double.NaN;
	}

	public double getLength2() {
		World.Joint.WorldJoint<org.dyn4j.dynamics.joint.PulleyJoint> wj = worldjoint.get();
		return wj != null ? wj.joint.getLength2() * wj.world.getPixelsPerMeter() : Double.NaN;
	}

	public double getRatio() {
		return ratio;
	}

	public Node getView1() {
		return connector1.getView();
	}

	public Node getView2() {
		return connector2.getView();
	}

	public boolean isSlackEnabled() {
		return slackEnabled;
	}

	/**
	 * The cache is written even with no world, so the value reaches the engine joint on the next
	 * attach through the listener.
	 */
	public void setLength(double length) {
		Application.runSynchronized(() -> {
			this.length = length;
			World.Joint.WorldJoint<org.dyn4j.dynamics.joint.PulleyJoint> wj = worldjoint.get();
			if (wj != null) {
				wj.joint.setLength(length * wj.world.getMetersPerPixel());
			}
		});
	}

	/**
	 * After a ratio change on a live joint, the cached length is read back from the engine and
	 * converted to pixels. With no world it becomes NaN, so the next attach takes the joint's own
	 * length instead of forcing the old one under the new ratio.
	 */
	public void setRatio(double ratio) {
		Application.runSynchronized(() -> {
			this.ratio = ratio;
			World.Joint.WorldJoint<org.dyn4j.dynamics.joint.PulleyJoint> wj = worldjoint.get();
			if (wj != null) {
				wj.joint.setRatio(ratio);
				length = wj.joint.getLength() * wj.world.getPixelsPerMeter();
			} else length = Double.NaN;
		});
	}

	/**
	 * Follows the same pattern as setLength: the cache is written first, then any live joint.
	 */
	public void setSlackEnabled(boolean enabled) {
		Application.runSynchronized(() -> {
			slackEnabled = enabled;
			World.Joint.WorldJoint<org.dyn4j.dynamics.joint.PulleyJoint> wj = worldjoint.get();
			if (wj != null) {
				wj.joint.setSlackEnabled(enabled);
			}
		});
	}

	/**
	 * Replaces the drawn views of both connectors; view1 goes to the node-1 side and view2 to the
	 * node-2 side.
	 */
	public <View1 extends Node & NodeConnectorView, View2 extends Node & NodeConnectorView>
	void setView(View1 view1, View2 view2) {
		connector1.setView(view1);
		connector2.setView(view2);
	}

	/**
	 * This connector's pulley end is a fixed world point and its node end sits at the node's
	 * center of gravity. The node anchor is recomputed each time the connector's window becomes
	 * non-null, so it uses the center at the moment the connector is shown, not at construction.
	 */
	private static class WorldNodeConnector extends WindowNodeConnector {
		private WorldNodeConnector(double worldAnchorX, double worldAnchorY, Physics node) {
			super(worldAnchorX, worldAnchorY, node.getNode());
			window.addListener((observable, oldValue, newValue) -> {
				if (newValue != null) {
					Vector center = node.getCenterOfGravity();
					setNodeAnchor(center.x, center.y);
				}
			});
		}
	}

	/**
	 * Builds the engine joint for a given World. Pulley anchors are kept in pixels and scaled only
	 * inside apply, so each world's own metersPerPixel is used; node anchors come from the
	 * superclass's anchor1 and anchor2.
	 */
	private static class Creator extends World.Joint.DoubleAnchorJointCreator
			implements Function<World, org.dyn4j.dynamics.joint.PulleyJoint> {

		protected final DoubleFunction<Vector2> pulleyAnchor1, pulleyAnchor2;

		public Creator(double pulleyAnchor1X, double pulleyAnchor1Y, Physics node1,
		               double anchor1X, double anchor1Y, double pulleyAnchor2X, double pulleyAnchor2Y, Physics node2) {
			super(node1, anchor1X, anchor1Y, node2);
			// For example, pulley anchor (200, 50) with metersPerPixel 0.01 yields Vector2(2.0,
			// 0.5).
			pulleyAnchor1 = metersPerPixel -> new Vector2(pulleyAnchor1X * metersPerPixel, pulleyAnchor1Y * metersPerPixel);
			pulleyAnchor2 = metersPerPixel -> new Vector2(pulleyAnchor2X * metersPerPixel, pulleyAnchor2Y * metersPerPixel);
		}

		public Creator(double pulleyAnchor1X, double pulleyAnchor1Y, Physics node1,
		               double anchor1X, double anchor1Y, double pulleyAnchor2X, double pulleyAnchor2Y,
		               Physics node2, double anchor2X, double anchor2Y) {
			super(node1, anchor1X, anchor1Y, node2, anchor2X, anchor2Y);
			pulleyAnchor1 = metersPerPixel -> new Vector2(pulleyAnchor1X * metersPerPixel, pulleyAnchor1Y * metersPerPixel);
			pulleyAnchor2 = metersPerPixel -> new Vector2(pulleyAnchor2X * metersPerPixel, pulleyAnchor2Y * metersPerPixel);
		}

		private Creator(double pulleyAnchor1X, double pulleyAnchor1Y, Physics node1,
		                double pulleyAnchor2X, double pulleyAnchor2Y, Physics node2) {
			// No node anchors are passed, so the superclass chooses anchor1 and anchor2 for both
			// bodies.
			super(node1, node2);
			pulleyAnchor1 = metersPerPixel -> new Vector2(pulleyAnchor1X * metersPerPixel, pulleyAnchor1Y * metersPerPixel);
			pulleyAnchor2 = metersPerPixel -> new Vector2(pulleyAnchor2X * metersPerPixel, pulleyAnchor2Y * metersPerPixel);
		}

		private Creator(double pulleyAnchor1X, double pulleyAnchor1Y, Physics node1,
		                double pulleyAnchor2X, double pulleyAnchor2Y, Physics node2, double anchor2X, double anchor2Y) {
			super(node1, node2, anchor2X, anchor2Y);
			pulleyAnchor1 = metersPerPixel -> new Vector2(pulleyAnchor1X * metersPerPixel, pulleyAnchor1Y * metersPerPixel);
			pulleyAnchor2 = metersPerPixel -> new Vector2(pulleyAnchor2X * metersPerPixel, pulleyAnchor2Y * metersPerPixel);
		}

		@Override
		public org.dyn4j.dynamics.joint.PulleyJoint apply(World world) {
			final double metersPerPixel = world.getMetersPerPixel();
			// Each body comes from its node's getPhysicsRoot, and all four points are in meters
			// for this world.
			return new org.dyn4j.dynamics.joint.PulleyJoint(node1.getPhysicsRoot(), node2.getPhysicsRoot(),
			                                                pulleyAnchor1.apply(metersPerPixel),
			                                                pulleyAnchor2.apply(metersPerPixel),
			                                                anchor1.apply(world), anchor2.apply(world));
		}
	}
}
