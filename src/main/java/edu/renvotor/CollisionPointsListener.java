/*
 * Collision callback that also receives the contact points as a Vector array.
 */
package edu.renvotor;

import edu.Physics;
import edu.ralvovex.Vector;

@FunctionalInterface
public interface CollisionPointsListener
    {
    void collision(Physics actor1, Physics actor2, Vector[] points);
    }
