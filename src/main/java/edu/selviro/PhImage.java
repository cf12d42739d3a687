package edu.selviro;

import de.dyn4jfx.RecreateFixturesListener;
import de.dyn4jfx.image.PhImageView;
import de.dyn4jfx.image.RecreateShapesListener;

import edu.Application;
import edu.Atom;
import edu.Element;
import edu.Physics;
import edu.priledor.JFXView;

import javafx.beans.value.ChangeListener;

/**
 * An image implementing the {@link Atom} and {@link Physics} interfaces.
 *
 */
public class PhImage extends Image implements Atom, Physics
{

  /**
   * Physics-enabled view. The inner shape creators in getShapesCreator are bound to an instance of
   * this class.
   */
  static class Img extends PhImageView implements JFXView
  {

    public Img(String url)
    {
      super(url);
    }

    public Img(javafx.scene.image.Image image)
    {
      super(image);
    }

  }

  private final PhImageView phImageView;
  public final Element.Body physics;

  private PhImage(Img phImageView, de.dyn4jfx.image.ShapesCreator shapesCreator)
  {
    super(phImageView);
    this.phImageView = phImageView;
    // The shapes creator is installed before the body wrapper and listeners are created.
    this.phImageView.setShapesCreator(shapesCreator);
    this.physics = new Element.Body(phImageView.physics);
    RecreateFixturesListener recreateFixturesListener = new RecreateFixturesListener(phImageView.physics);
    // The raw casts let one listener instance attach to properties of different value types.
    ChangeListener<Object> recreateShapesListener = (ChangeListener) new RecreateShapesListener(phImageView);
    // A change of viewport or image changes the visible pixels, so the collision shapes are
    // regenerated.
    phImageView.viewportProperty().addListener(recreateShapesListener);
    phImageView.imageProperty().addListener(recreateShapesListener);
    // A change of fit size or aspect handling changes only the scaling, so only the fixtures are
    // rebuilt.
    phImageView.fitWidthProperty().addListener((ChangeListener) recreateFixturesListener);
    phImageView.fitHeightProperty().addListener((ChangeListener) recreateFixturesListener);
    phImageView.preserveRatioProperty().addListener((ChangeListener) recreateFixturesListener);
  }

  /**
   * Converts the enum choice into a creator bound to this view before delegating.
   */
  private PhImage(Img phImageView, ShapesCreator shapesCreator)
  {
    this(phImageView, getShapesCreator(phImageView, shapesCreator));
  }

  /**
   * Creates an image with given url using the convex hull
   * {@link ShapesCreator}.
   *
   * @param url the URL of the image
   */
  public PhImage(String url)
  {
    this(new Img(url), ShapesCreator.CONVEX_HULL);
  }

  /**
   * Creates an image with given url using the given shapes creator.
   *
   * @param url the URL of the image
   * @param shapesCreator The shapesCreator
   */
  public PhImage(String url, de.dyn4jfx.image.ShapesCreator shapesCreator)
  {
    this(new Img(url), shapesCreator);
  }

  /**
   * Creates an image with given url using the specified {@link ShapesCreator}.
   *
   * @param url the URL of the image
   * @param shapesCreator The ShapesCreator determining the collision shapes of
   * this image
   */
  public PhImage(String url, ShapesCreator shapesCreator)
  {
    this(new Img(url), shapesCreator);
  }

  @Override
  public Body getBody()
  {
    return physics;
  }

  @Override
  public PhImage getNode()
  {
    return this;
  }

  /**
   * Sets a new ShapesCreator. If the ShapesCreator is different from the
   * previouse one the Shapes list will be updated according to the new
   * ShapesCreator.
   *
   * @param shapesCreator The new ShapesCreator
   */
  public void setShapesCreator(de.dyn4jfx.image.ShapesCreator shapesCreator)
  {
    Application.runSynchronized(() -> phImageView.setShapesCreator(shapesCreator, true));
  }

  private static de.dyn4jfx.image.ShapesCreator getShapesCreator(PhImageView phImageView,
    ShapesCreator shapesCreator)
  {
    // A null choice throws NullPointerException here. RECTANGLE maps to the parallelogram creator.
    // The default branch falls back to the convex hull.
    switch (shapesCreator)
    {
      case CONVEX_DECOMPOSITION:
        return phImageView.new ConvexDecompositionShapesCreator();
      case CONVEX_HULL:
        return phImageView.new ConvexHullShapeCreator();
      case ELLIPSE:
        return phImageView.new EllipseShapeCreator();
      case RECTANGLE:
        return phImageView.new ParallelogramShapeCreator();
      default:
        return phImageView.new ConvexHullShapeCreator();
    }
  }

  /**
   * Sets a new ShapesCreator. If the ShapesCreator is different from the
   * previouse one the Shapes list will be updated according to the new
   * ShapesCreator.
   *
   * @param shapesCreator The new ShapesCreator
   */
  public void setShapesCreator(ShapesCreator shapesCreator)
  {
    Application.runSynchronized(() -> phImageView.setShapesCreator(getShapesCreator(this.phImageView, shapesCreator), true));
  }

}
