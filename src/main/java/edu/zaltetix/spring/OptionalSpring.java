package edu.zaltetix.spring;

/**
 * Edu optional spring interface.
 * @param <J> the type of joint
 */
public interface OptionalSpring<J extends org.dyn4j.dynamics.joint.Joint & OptionalSpring.Joint> extends Spring<J> {
    /**
     * Edu joint interface that can provide the information if the joint behaves as a spring(-damper).
     */
    public interface Joint extends Spring.Joint {
        /**
         * Returns true if frequency is greater than 0.
         * @return true if frequency is greater than 0
         */
        public abstract boolean isSpring();
        /**
         * Returns true if frequency and dampingRatio are greater than 0.
         * @return true if frequency and dampingRatio are greater than 0
         */
        public abstract boolean isSpringDamper();
    }
    
    /**
     * @return true if frequency is greater than 0
     */
    public default boolean isSpring() {
        // A NaN frequency compares false against 0.0, so a spring whose frequency has not yet been
        // taken over from a joint counts as no spring.
        if (getSpring().frequency > 0.0) return true;
        else return false;
    }
    /**
     * @return if frequency and dampingRatio are greater than 0
     */
    public default boolean isSpringDamper() {
        Spring.Container<J> container = getSpring();
        // Both values must be strictly positive; zero damping gives a plain spring only, and a NaN
        // in either field also yields false.
        if (container.frequency > 0.0 && container.dampingRatio > 0.0) return true;
        else return false;
    }
}
