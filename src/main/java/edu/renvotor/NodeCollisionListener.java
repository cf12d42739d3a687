/*
 * Callback that receives a Physics value when a collision is reported.
 */
package edu.renvotor;

import edu.Physics;

@FunctionalInterface
public interface NodeCollisionListener {

    void onCollision(Physics collision);

}
