/*
 * Connects the physics roots of two Physics nodes with a dyn4j angle joint that AngleJointCreator
 * builds for a given World. The ratio is held in this object rather than only in the world joint:
 * a listener on worldjoint copies it into each new joint, so the setting carries over when the
 * joint is rebuilt, and setRatio updates both. Limits and the angle constraint are kept in
 * containers bound to the same worldjoint.
 */
package edu.zaltetix;

import edu.Application;
import edu.Physics;
import edu.World;
import edu.zaltetix.limits.AngleConstraint;
import edu.zaltetix.limits.AngleLimitEnableable;
import edu.zaltetix.limits.EqualAngleLimitsEnableable;
import edu.zaltetix.limits.EqualLimits;
import edu.zaltetix.limits.LimitsSetEnabled;

import java.util.function.Function;

import javafx.beans.value.ObservableValue;

import org.dyn4j.dynamics.Body;

public class AngleJoint extends edu.zaltetix.Joint<AngleJoint.Joint> implements EqualAngleLimitsEnableable<AngleJoint.Joint>
{

  static class Joint extends org.dyn4j.dynamics.joint.AngleJoint implements EqualLimits, LimitsSetEnabled, AngleConstraint.Joint
  {
    private Joint(Body body1, Body body2)
    {
      super(body1, body2);
    }
  }

  private static class AngleJointCreator extends World.Joint.DoubleNodeJointCreator implements Function<World, Joint>
  {

    private AngleJointCreator(Physics node1, Physics node2)
    {
      super(node1, node2);
    }
    
    @Override
    public Joint apply(World world)
    {
      return new Joint(this.node1.getPhysicsRoot(), this.node2.getPhysicsRoot());
    }
  }

  private static final boolean LIMIT_ENABLED = true;
  private static final double RATIO = 1;

  private final AngleConstraint.Container<Joint> angleConstraint;
  private final AngleLimitEnableable.Container<Joint> limits = new AngleLimitEnableable.Container<>(worldjoint, LIMIT_ENABLED);

  private double ratio;

  public AngleJoint(Physics node1, Physics node2)
  {
    this(new AngleJointCreator(node1, node2), node1, node2);
  }

  private AngleJoint(Function<World, Joint> worldToAngleJointFunction, Physics node1, Physics node2)
  {
    super(worldToAngleJointFunction, node1, node2);
    this.angleConstraint = new AngleConstraint.Container<>(worldjoint);
    this.ratio = RATIO;
    // Pushes the stored ratio into each non-null new joint; only when the stored ratio is NaN is
    // the joint's own ratio read back instead. Since ratio starts at RATIO (1), a fresh joint is
    // given 1.
    javafx.beans.value.ChangeListener<World.Joint.WorldJoint<Joint>> listener = (ObservableValue<? extends World.Joint.WorldJoint<Joint>> observable, World.Joint.WorldJoint<Joint> oldValue, World.Joint.WorldJoint<Joint> newValue) ->
      {
        if (newValue != null)
        {
          if (Double.isNaN(ratio))
            ratio = newValue.joint.getRatio();
          else
            newValue.joint.setRatio(ratio);
        }
      };
    worldjoint.addListener(listener);
    // Runs the listener once for any joint already present, because a JavaFX ChangeListener fires
    // only on later changes.
    Application.runSynchronized(() -> listener.changed(worldjoint, null, worldjoint.get()));
  }

  @Override
  public AngleConstraint.Container<Joint> getAngleContraint()
  {
    return this.angleConstraint;
  }

  public double getJointAngle()
  {
    World.Joint.WorldJoint<Joint> wj = worldjoint.get();
    // dyn4j reports radians, so 1.5708 becomes about 90 degrees; NaN while no world joint exists.
    return wj != null ? Math.toDegrees(wj.joint.getJointAngle()) : Double.NaN;
  }

  @Override
  public AngleLimitEnableable.Container<Joint> getLimits()
  {
    return limits;
  }

  public double getRatio()
  {
    return ratio;
  }

  public void setRatio(double ratio)
  {
    Application.runSynchronized(() ->
    {
      // The field is set even without a world joint, so the listener applies it once one appears.
      this.ratio = ratio;
      World.Joint.WorldJoint<Joint> wj = worldjoint.get();
      if (wj != null)
        Application.runSynchronized(() -> wj.joint.setRatio(ratio));
    });
  }

}
