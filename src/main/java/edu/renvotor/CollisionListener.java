/*
 * Callback that receives the two Physics bodies involved in one collision.
 */
package edu.renvotor;

import edu.Physics;

@FunctionalInterface
public interface CollisionListener
    {
    void collision(Physics actor1, Physics actor2);
    }
