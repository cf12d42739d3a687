/*
 * Position getters for an event point in scene, screen, window and local coordinates.
 */
package edu.renvotor;

public interface Point {

    double getSceneX();

    double getSceneY();

    double getScreenX();

    double getScreenY();

    double getWindowX();

    double getWindowY();

    double getX();

    double getY();

    double getZ();

}
