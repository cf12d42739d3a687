/*
 * Keeps a joint's reference angle in degrees on the Java side and mirrors it onto whichever dyn4j
 * joint the world currently holds. The Container listens to the world-joint property: the first
 * joint to appear supplies the initial angle, and later joints receive the cached one.
 */
package edu.zaltetix.limits;

import edu.Application;
import edu.World;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public interface AngleConstraint<J extends org.dyn4j.dynamics.joint.Joint & AngleConstraint.Joint>
{
	public static interface Joint
	{
		public double getReferenceAngle();
		public void setReferenceAngle(double referenceAngle);
	}

	public static class Container<J extends org.dyn4j.dynamics.joint.Joint & Joint>
	extends World.Joint<J>
	implements ChangeListener<World.Joint.WorldJoint<J>>
	{
		/**
		 * NaN marks that no angle is known yet. It stays NaN until a world joint appears or the
		 * setter runs, and until then getReferenceAngle returns NaN.
		 */
		private double referenceAngle = Double.NaN;

		public Container(World.Joint.ReadOnlyWorldJointProperty<J> worldjoint)
		{
			super(worldjoint);
			worldjoint.addListener(this);
			Application.runSynchronized(() -> changed(worldjoint, null, worldjoint.get()));
		}

		@Override
		public void changed(ObservableValue<? extends World.Joint.WorldJoint<J>> observable, World.Joint.WorldJoint<J> oldValue, World.Joint.WorldJoint<J> newValue)
		{
			if(newValue != null)
			{
				if(Double.isNaN(this.referenceAngle))
					this.referenceAngle = Math.toDegrees(newValue.joint.getReferenceAngle());
				else
					newValue.joint.setReferenceAngle(Math.toRadians(this.referenceAngle));
			}
		}

		private World.Joint.WorldJoint<J> getWorldJoint()
		{
			return this.worldjoint.get();
		}
	}

	public Container<J> getAngleContraint();

	default double getReferenceAngle()
	{
		return this.getAngleContraint().referenceAngle;
	}

	default void setReferenceAngle(double referenceAngle)
	{
		// The cache is updated even with no live joint. For example, 90 degrees is cached as 90
		// and sent as about 1.5708 radians.
		Application.runSynchronized(() -> {
			Container<J> container = this.getAngleContraint();
			container.referenceAngle = referenceAngle;
			World.Joint.WorldJoint<J> wj = container.getWorldJoint();
			if(wj != null)
				wj.joint.setReferenceAngle(Math.toRadians(referenceAngle));
		});
	}
}
