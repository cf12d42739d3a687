package edu.zaltetix;

import edu.Application;
import edu.Physics;
import edu.World;
import edu.zaltetix.spring.OptionalSpring;
import edu.zaltetix.spring.Spring;

import java.util.function.Function;

import javafx.beans.value.ObservableValue;

import org.dyn4j.dynamics.Body;
import org.dyn4j.geometry.Vector2;

/**
 * Keeps two anchors at a set distance. The distance is held in pixels, and the engine joint uses
 * meters.
 */
public final class DistanceJoint extends LineJoint<DistanceJoint.Joint> implements OptionalSpring<DistanceJoint.Joint>
{

  static class Joint extends org.dyn4j.dynamics.joint.DistanceJoint implements OptionalSpring.Joint
  {
    private Joint(Body body1, Body body2, Vector2 anchor1, Vector2 anchor2)
    {
      super(body1, body2, anchor1, anchor2);
    }
  }

  private static class Creator extends World.Joint.DoubleAnchorJointCreator implements Function<World, Joint>
  {
    public Creator(Physics node1, double anchor1X, double anchor1Y, Physics node2)
    {
      super(node1, anchor1X, anchor1Y, node2);
    }

    public Creator(Physics node1, double anchor1X, double anchor1Y, Physics node2, double anchor2X, double anchor2Y)
    {
      super(node1, anchor1X, anchor1Y, node2, anchor2X, anchor2Y);
    }

    private Creator(Physics node1, Physics node2)
    {
      super(node1, node2);
    }

    private Creator(Physics node1, Physics node2, double anchor2X, double anchor2Y)
    {
      super(node1, node2, anchor2X, anchor2Y);
    }

    @Override
    public Joint apply(World world)
    {
      return new Joint(this.node1.getPhysicsRoot(), this.node2.getPhysicsRoot(), this.anchor1.apply(world), this.anchor2.apply(world));
    }
  }

  /**
   * A frequency of zero makes the engine joint rigid rather than springy, until a spring is
   * configured.
   */
  private static final double DAMPING_RATIO = 0;
  private static final double FREQUENCY = 0;

  private double distance;
  private final Spring.Container<Joint> spring = new Spring.Container<>(worldjoint, FREQUENCY, DAMPING_RATIO);

  /**
   * nodeAnchor1X and nodeAncher1Y must be in relation to the most inner node
   * e.g.
   * <p>
   * <code>DistanceJoint joint = new DistanceJoint(group1.add(node1), 20, 100, group2.add(node2));</code>
   * <p>
   * node1s anchor is at (20,100), while node2 has (0,0) as anchor by default.
   * <p>
   * A NodeNodeConnector will be created between the most inner nodes.
   *
   * @param node1 the first node holding the most inner node 1
   * @param nodeAnchor1X x-coordinate of node1's anchor
   * @param nodeAnchor1Y y-coordinate of node1's anchor
   * @param node2 the first node holding the most inner node 2
   */
  public DistanceJoint(Physics node1, double nodeAnchor1X, double nodeAnchor1Y, Physics node2)
  {
    // Anchor 2 defaults to (0,0) of the inner node of node2.
    this(new Creator(node1, nodeAnchor1X, nodeAnchor1Y, node2), node1, node2, new NodeNodeConnector(node1, nodeAnchor1X, nodeAnchor1Y, node2));
  }

  /**
   * The anchors must be in relation to the most inner nodes.
   * <p>
   * A NodeNodeConnector will be created between the nodes.
   *
   * @param node1 the first node holding the most inner node 1
   * @param nodeAnchor1X x-coordinate of node1's anchor
   * @param nodeAnchor1Y y-coordinate of node1's anchor
   * @param node2 the first node holding the most inner node 2
   * @param nodeAnchor2X x-coordinate of node2's anchor
   * @param nodeAnchor2Y y-coordinate of node2's anchor
   */
  public DistanceJoint(Physics node1, double nodeAnchor1X, double nodeAnchor1Y, Physics node2, double nodeAnchor2X, double nodeAnchor2Y)
  {
    this(new Creator(node1, nodeAnchor1X, nodeAnchor1Y, node2, nodeAnchor2X, nodeAnchor2Y),
      node1,
      node2,
      new edu.dravelix.NodeNodeConnector(node1.getNode(), nodeAnchor1X, nodeAnchor1Y, node2.getNode(), nodeAnchor2X, nodeAnchor2Y));
  }

  public DistanceJoint(Physics node1, Physics node2)
  {
    // Both anchors default to (0,0) of their inner nodes.
    this(new Creator(node1, node2), node1, node2, new NodeNodeConnector(node1, node2));
  }

  /**
   * nodeAnchorX and nodeAncherY must be in relation to the most inner node of
   * atom e.g.
   * <p>
   * <code>DistanceJoint joint = new DistanceJoint(group1.add(node1), group2.add(node2), 20, 100);</code>
   * <p>
   * node2s anchor is at (20,100), while node1 has (0,0) as anchor by default.
   * <p>
   * A NodeNodeConnector will be created between the most inner nodes.
   *
   * @param node1 the first node holding the most inner node 1
   * @param node2 the first node holding the most inner node 2
   * @param nodeAnchor2X x-coordinate of node2's anchor
   * @param nodeAnchor2Y y-coordinate of node2's anchor
   */
  public DistanceJoint(Physics node1, Physics node2, double nodeAnchor2X, double nodeAnchor2Y)
  {
    // Anchor 1 defaults to (0,0) of the inner node of node1.
    this(new Creator(node1, node2, nodeAnchor2X, nodeAnchor2Y), node1, node2, new NodeNodeConnector(node1, node2, nodeAnchor2X, nodeAnchor2Y));
  }

  private DistanceJoint(Function<World, Joint> worldToDistanceJointFunction, Physics node1, Physics node2, edu.dravelix.NodeNodeConnector connector)
  {
    super(worldToDistanceJointFunction, connector, node1, node2);
    // NaN marks that no distance has been chosen yet, so the first attachment adopts the engine's
    // initial distance.
    this.distance = Double.NaN;

    javafx.beans.value.ChangeListener<World.Joint.WorldJoint<Joint>> listener = (ObservableValue<? extends World.Joint.WorldJoint<Joint>> observable, World.Joint.WorldJoint<Joint> oldValue, World.Joint.WorldJoint<Joint> newValue) ->
      {

        if (newValue != null)
        {
          // Converts meters to pixels. For example, 2 m at 50 pixels per meter gives 100.
          if (Double.isNaN(distance))
            this.distance = newValue.joint.getDistance() * newValue.world.getPixelsPerMeter();
          else
            newValue.joint.setDistance(distance * newValue.world.getMetersPerPixel());
        }
      };
    worldjoint.addListener(listener);
    Application.runSynchronized(() -> listener.changed(worldjoint, null, worldjoint.get()));
  }

  public double getDistance()
  {
    return distance;
  }

  @Override
  public Spring.Container<Joint> getSpring()
  {
    return this.spring;
  }

  /**
   * Distance in pixels. It is kept while detached and applied on attachment. For example, 100 at
   * 0.02 meters per pixel gives 2 m.
   */
  public void setDistance(double distance)
  {
    Application.runSynchronized(() ->
    {
      this.distance = distance;

      World.Joint.WorldJoint<Joint> wj = worldjoint.get();

      if (wj != null)
        wj.joint.setDistance(distance * wj.world.getMetersPerPixel());
    });
  }

}
