package edu.selviro;

import edu.Application;
import edu.Element;
import edu.ralvovex.ViewportProperty;
import edu.priledor.JFXView;
import edu.priledor.View;

import javafx.scene.image.ImageView;

/**
 * An image element whose view bridges the ImageView viewport to a Viewport property named
 * "viewport".
 */
public class Image extends Element implements View
{

  static class Img extends ImageView implements JFXView
  {

    /**
     * Creates an empty view with no image yet, for subclasses that set their image later.
     */
    Img()
    {
    }

    private Img(String url)
    {
      super(url);
    }

  }

  final ImageView imageView;
  private final View.Container view;

  <I extends ImageView & JFXView>Image(I image)
  {
    super(image);
    this.imageView = image;
    this.view = new View.Container(image, new ViewportProperty(this, "viewport", image.viewportProperty()));
  }

  /**
   * Creates an image loaded from the given url.
   *
   * @param url
   */
  public Image(String url)
  {
    this(new Img(url));
  }

  /**
   * Gets the original height of the image.
   *
   * @return the image height
   */
  public double getImageHeight()
  {
    // Requires an image to be set on the view.
    return imageView.getImage().getHeight();
  }

  /**
   * Gets the original width of the image.
   *
   * @return the image width
   */
  public double getImageWidth()
  {
    return imageView.getImage().getWidth();
  }

  /**
   * Loads an image from the given url and shows it.
   *
   * @param url the image source url
   */
  public void load(String url)
  {
    Application.runSynchronized(() -> imageView.setImage(new javafx.scene.image.Image(url)));
  }

  @Override
  public View.Container getView()
  {
    return view;
  }
}
