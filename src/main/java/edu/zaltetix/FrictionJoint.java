package edu.zaltetix;

import edu.Physics;
import edu.World;
import edu.zaltetix.limits.Maximum;

import java.util.function.Function;

import org.dyn4j.dynamics.Body;
import org.dyn4j.geometry.Vector2;

/**
 * Resists relative motion between two nodes, up to the configured maximum force and torque.
 */
public class FrictionJoint extends edu.zaltetix.Joint<FrictionJoint.Joint> implements Maximum<FrictionJoint.Joint>
{

  static class Joint extends org.dyn4j.dynamics.joint.FrictionJoint implements Maximum.Joint
  {

    public Joint(Body body1, Body body2, Vector2 anchor)
    {
      super(body1, body2, anchor);
    }

  }

  /**
   * Builds the engine joint from a single anchor point, resolved against the world when the joint
   * is created.
   */
  private static class Creator extends World.Joint.SingleAnchorJointCreator implements Function<World, Joint>
  {

    public Creator(Physics node1, double anchor1X, double anchor1Y, Physics node2)
    {
      super(node1, anchor1X, anchor1Y, node2);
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
      return new Joint(this.node1.getPhysicsRoot(), this.node2.getPhysicsRoot(), this.anchor1.apply(world));
    }

  }

  /**
   * Default limits handed to the container for each joint. Both start at zero.
   */
  private static double MAXIMUM_FORCE = 0;
  private static double MAXIMUM_TORQUE = 0;
  private final Maximum.Container<Joint> maximum = new Maximum.Container<>(worldjoint, MAXIMUM_FORCE, MAXIMUM_TORQUE);

  /**
   * The anchor lies on node1 and is given relative to its innermost node.
   */
  public FrictionJoint(Physics node1, double nodeAnchor1X, double nodeAnchor1Y, Physics node2)
  {
    this(new Creator(node1, nodeAnchor1X, nodeAnchor1Y, node2), node1, node2);
  }

  /**
   * Creates a FrictionJoint between the two nodes.
   *
   * @param node1 the first node holding the most inner node 1
   * @param node2 the first node holding the most inner node 2
   */
  public FrictionJoint(Physics node1, Physics node2)
  {
    // Uses the creator's default anchor.
    this(new Creator(node1, node2), node1, node2);
  }

  /**
   * nodeAnchor2X and nodeAncher2Y must be in relation to the most inner node
   * e.g.
   * <p>
   * <code>FrictionJoint joint = new FrictionJoint(group1.add(node1), group2.add(node2), 20, 100);</code>
   * <p>
   * node2s anchor is at (20,100).
   *
   * @param node1 the first node holding the most inner node 1
   * @param node2 the first node holding the most inner node 2
   * @param nodeAnchor2X x-coordinate of node2's anchor
   * @param nodeAnchor2Y y-coordinate of node2's anchor
   */
  public FrictionJoint(Physics node1, Physics node2, double nodeAnchor2X, double nodeAnchor2Y)
  {
    this(new Creator(node1, node2, nodeAnchor2X, nodeAnchor2Y), node1, node2);
  }

  private FrictionJoint(Function<World, Joint> worldToFrictionJointFunction, Physics node1, Physics node2)
  {
    super(worldToFrictionJointFunction, node1, node2);
  }

  @Override
  public Maximum.Container<Joint> getMaximum()
  {
    return maximum;
  }

}
