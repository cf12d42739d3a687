/*
 * Presents a JavaFX Rectangle2D property as a Viewport property: transform copies a Viewport's x,
 * y, width and height into a new Rectangle2D, reverseTransform wraps a Rectangle2D in a new
 * Viewport, and both pass null through.
 */
package edu.ralvovex;

import edu.calnovan.PropertyAdapter;

import javafx.beans.property.ObjectProperty;
import javafx.geometry.Rectangle2D;

public class ViewportProperty extends PropertyAdapter<Viewport>
{

  public ViewportProperty(Object bean, String name, ObjectProperty<Rectangle2D> property)
  {
    super(bean, name, property, ViewportProperty::transform, ViewportProperty::reverseTransform);
  }

  private static Rectangle2D transform(Viewport viewport)
  {
    return viewport != null ? new Rectangle2D(viewport.x, viewport.y, viewport.width, viewport.height) : null;
  }

  private static Viewport reverseTransform(Rectangle2D viewport)
  {
    return viewport != null ? new Viewport(viewport) : null;
  }

}
