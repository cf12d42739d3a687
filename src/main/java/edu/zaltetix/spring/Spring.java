package edu.zaltetix.spring;

import edu.Application;
import edu.World;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Edu spring interface.
 * @param <J> the type of joint
 */
public interface Spring<J extends org.dyn4j.dynamics.joint.Joint & Spring.Joint> {
    /**
     * Edu joint interface that can provide the information about its frequency and dampingRatio properties.
     */
    public interface Joint {
        /**
         * Gets dampingRatio at which this spring will come to rest.
         * @return double
         */
        public abstract double getDampingRatio();
        /**
         * Gets frequency at which this spring will oscillate.
         * @return double
         */
        public abstract double getFrequency();
        /**
         * Sets dampingRatio at which this spring will come to rest.
         * @param dampingRatio 
         */
        public abstract void setDampingRatio(double dampingRatio);
        /**
         * Sets frequency at which this spring will oscillate.
         * @param frequency 
         */
        public abstract void setFrequency(double frequency);
    }
    
    /**
     * Edu spring properties container.
     * @param <J> the type of joint 
     */
    public static class Container<J extends org.dyn4j.dynamics.joint.Joint & Spring.Joint> extends World.Joint<J> implements ChangeListener<World.Joint.WorldJoint<J>> {
        /**
         * NaN in either field means the value is still to be read from the next attached joint;
         * any other value is pushed onto that joint instead.
         */
        double frequency;
        double dampingRatio;
        
        /**
         * The container registers itself as a JavaFX change listener, so the stored values reach
         * every joint later put into the property; a joint already present is synced at once.
         */
        public Container(World.Joint.ReadOnlyWorldJointProperty<J> worldjoint, double frequency, double dampingRatio) {
            super(worldjoint);
            this.frequency = frequency;
            this.dampingRatio = dampingRatio;
            worldjoint.addListener(this);
            Application.runSynchronized(() -> changed(worldjoint, null, worldjoint.get()));
        }
        
        @Override
        public void changed(ObservableValue<? extends World.Joint.WorldJoint<J>> observable, World.Joint.WorldJoint<J> oldValue, World.Joint.WorldJoint<J> newValue) {
            // A null new value means no joint is attached; the stored values are kept for the next
            // one.
            if (newValue != null) {
                // NaN means the value is taken over from the joint, otherwise it is applied to the joint
                if (Double.isNaN(this.frequency)) this.frequency = newValue.joint.getFrequency();
                else newValue.joint.setFrequency(this.frequency);
                if (Double.isNaN(this.dampingRatio)) this.dampingRatio = newValue.joint.getDampingRatio();
                else newValue.joint.setDampingRatio(this.dampingRatio);
            }
        }
        
        /**
         * May return null; callers must check before touching the joint.
         */
        World.Joint.WorldJoint<J> getWorldJoint() {
            return this.worldjoint.get();
        }
    }
    
    /**
     * Gets dampingRatio at which this spring will come to rest.
     * @return double
     */
    public default double getDampingRatio() {
        // May still be NaN if no joint has been attached since construction.
        return getSpring().dampingRatio;
    }
    /**
     * Gets frequency at which this spring will oscillate.
     * @return double
     */
    public default double getFrequency() {
        // May still be NaN if no joint has been attached since construction.
        return getSpring().frequency;
    }
    public abstract Spring.Container<J> getSpring();
    /**
     * Sets dampingRatio at which this spring will come to rest.
     * @param dampingRatio 
     */
    public default void setDampingRatio(double dampingRatio) {
        // The value is stored even when no joint is attached, so changed() applies it to the next
        // one.
        Application.runSynchronized(() -> {
            Spring.Container<J> container = this.getSpring();
            container.dampingRatio = dampingRatio;
            World.Joint.WorldJoint<J> wj = container.getWorldJoint();
            if (wj != null) wj.joint.setDampingRatio(dampingRatio);
        });
    }
    /**
     * Sets frequency at which this spring will oscillate.
     * @param frequency 
     */
    public default void setFrequency(double frequency) {
        // The value is stored even when no joint is attached, so changed() applies it to the next
        // one.
        Application.runSynchronized(() -> {
            Spring.Container<J> container = this.getSpring();
            container.frequency = frequency;
            World.Joint.WorldJoint<J> wj = container.getWorldJoint();
            if (wj != null) wj.joint.setFrequency(frequency);
        });
    }
}
