/*
 * Collision-shape strategies; PhImage maps each to a PhImageView shape creator.
 */
package edu.selviro;

public enum ShapesCreator
{
  CONVEX_DECOMPOSITION,
  CONVEX_HULL,
  ELLIPSE,
  RECTANGLE,
}
