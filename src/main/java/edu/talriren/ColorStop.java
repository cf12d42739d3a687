/*
 * Immutable pairing of a gradient offset with a wrapped color. It includes a converter that maps
 * an array of these pairs to JavaFX Stop objects in the same order.
 */
package edu.talriren;

import javafx.scene.paint.Stop;

public class ColorStop {

  public final Color color;
  public final double offset;

  /**
   * The output array has the same length and order as the input, and an empty input gives an empty
   * array. A null element throws NullPointerException.
   */
  static Stop[] toStops(final ColorStop[] colorStops) {

    final Stop[] stops = new Stop[colorStops.length];

    for (int i = 0; i < colorStops.length; i++) {
      final ColorStop colorStop = colorStops[i];
      stops[i] = new Stop(colorStop.offset, colorStop.color.color);
    }

    return stops;

  }

  public ColorStop(final double offset, final Color color) {
    this.color = color;
    this.offset = offset;
  }

  @Override
  public boolean equals(final Object object) {

    if (!(object instanceof ColorStop)) return false;

    final ColorStop colorStop = (ColorStop) object;
    // Offsets are compared with !=, so 0.0 and -0.0 count as equal and a NaN offset never equals
    // anything.
    if (offset != colorStop.offset || !color.equals(colorStop.color)) return false;

    return true;

  }

  @Override
  public int hashCode() {
    // Only the color is hashed, so stops that differ only in offset share a hash code, which stays
    // consistent with equals.
    return color.hashCode();
  }

}
