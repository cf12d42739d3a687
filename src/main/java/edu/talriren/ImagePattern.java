package edu.talriren;

import javafx.scene.image.Image;

/**
 * Wraps a JavaFX ImagePattern and hands the same instance to Paint, so equality, hashing and
 * opacity follow the wrapped pattern.
 */
public class ImagePattern extends Paint
{
    private final javafx.scene.paint.ImagePattern imagePattern;

    private ImagePattern(javafx.scene.paint.ImagePattern imagePattern)
    {
        super(imagePattern);
        this.imagePattern = imagePattern;
    }

    public ImagePattern(String url)
    {
        // Uses the JavaFX default placement, which stretches the image once over the bounds of the
        // filled shape.
        this(new javafx.scene.paint.ImagePattern(new Image(url)));
    }

    public ImagePattern(String url, double x, double y, double width, double height, boolean proportional)
    {
        // x, y, width and height only have meaning together with proportional; see isProportional.
        this(new javafx.scene.paint.ImagePattern(new Image(url), x, y, width, height, proportional));
    }

    /** Height used to map the image. How it is interpreted depends on {@link #isProportional()}. */
    public double getHeight()
    {
        return imagePattern.getHeight();
    }

    /** Width used to map the image. How it is interpreted depends on {@link #isProportional()}. */
    public double getWidth()
    {
        return imagePattern.getWidth();
    }

    /** X position used to map the image. How it is interpreted depends on {@link #isProportional()}. */
    public double getX()
    {
        return imagePattern.getX();
    }

    /** Y position used to map the image. How it is interpreted depends on {@link #isProportional()}. */
    public double getY()
    {
        return imagePattern.getY();
    }

    /** If true the x, y, width and height properties specify values relative to the bounds of
     * the shape to be filled. If false then the properties specify values relative to the local
     * coordinate system of the shape to be filled.
     */
    public boolean isProportional()
    {
        return imagePattern.isProportional();
    }
}
