/*
 * Collision callback that also receives an array of Vector contact points.
 */
package edu.renvotor;

import edu.Physics;
import edu.ralvovex.Vector;

@FunctionalInterface
public interface NodeCollisionPointsListener {

    void onCollision(Physics collision, Vector[] points);

}
