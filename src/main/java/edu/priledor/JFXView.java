package edu.priledor;

/**
 * Edu JFX version of the view interface.
 * @see javafx.scene.image.ImageView
 */
public interface JFXView {
    /**
     * Gets the height to which the displayed image should be resized.
     * <p>
     * @see edu.priledor.JFXView#setFitHeight
     * @return double
     */
    public abstract double getFitHeight();
    /**
     * Gets the width to which the displayed image should be resized.
     * <p>
     * @see edu.priledor.JFXView#setFitWidth
     * @return double
     */
    public abstract double getFitWidth();
    /**
     * Gets an indication of whether the image should be resized to maintain the aspect ratio when is being resized to the 
     * fitWidth and fitHeight. 
     * @see edu.priledor.JFXView#setPreserveRatio
     * @return boolean
     */
    public abstract boolean isPreserveRatio();
    /**
     * Gets if the image smooths the pixels if the image is resized to a greater or smaller size. 
     * <p>
     * @see edu.priledor.JFXView#setSmooth
     * @return boolean
     */
    public abstract boolean isSmooth();
    /**
     * Sets the height to which the displayed image should be resized. Negative value will result in the original height.
     * <p>
     * @see javafx.scene.image.ImageView#setFitHeight
     * @see javafx.scene.image.ImageView#setPreserveRatio
     * @param height 
     */
    public abstract void setFitHeight(double height);
    /**
     * Sets the width to which the displayed image should be resized. Negative value will result in the original width.
     * <p>
     * @see javafx.scene.image.ImageView#setFitWidth
     * @see javafx.scene.image.ImageView#setPreserveRatio
     * @param width 
     */
    public abstract void setFitWidth(double width);
    /**
     * Sets an indication of whether the image should be resized to maintain the aspect ratio when is being resized to the 
     * fitWidth and fitHeight. Defaults is false.
     * <p>
     * @see javafx.scene.image.ImageView#setPreserveRatio
     * @see javafx.scene.image.ImageView#setFitHeight
     * @see javafx.scene.image.ImageView#setFitWidth
     * @param preserveRatio 
     */
    public abstract void setPreserveRatio(boolean preserveRatio);
    /**
     * Sets if the image smooths the pixels if the image is resized to a greater or smaller size.
     * @see edu.priledor.JFXView#setSmooth
     * @param smooth boolean
     */
    public abstract void setSmooth(boolean smooth);
}
