package edu.priledor;

import edu.Application;
import edu.ralvovex.Viewport;
import edu.ralvovex.ViewportProperty;

/**
 * Edu view interface.
 */
public interface View extends JFXView {
    /**
     * Edu view properties container.
     */
    public static class Container {
        /**
         * Assigned only in the constructor; every JFXView call below goes to it.
         */
        private JFXView base;
        /**
         * Holds an edu.ralvovex.Viewport, which getViewport returns.
         */
        private final ViewportProperty viewport;
        
        public Container(JFXView base, ViewportProperty viewport) {
            this.base = base;
            this.viewport = viewport;
        }
    }
    
    /**
     * Gets the height to which the displayed image should be resized.
     * <p>
     * @see edu.priledor.View#setFitHeight
     * @return double
     */
    public default double getFitHeight() {
        return this.getView().base.getFitHeight();
    }
    /**
     * Gets the width to which the displayed image should be resized.
     * <p>
     * @see edu.priledor.View#setFitWidth
     * @return double
     */
    public default double getFitWidth() {
        return this.getView().base.getFitWidth();
    }
    /**
     * Gets an indication of whether the image should be resized to maintain the aspect ratio when is being resized to the 
     * fitWidth and fitHeight. 
     * @see edu.priledor.View#setPreserveRatio
     * @return boolean
     */
    public default boolean isPreserveRatio() {
        return this.getView().base.isPreserveRatio();
    }
    /**
     * Gets if the image smooths the pixels if the image is resized to a greater or smaller size. 
     * <p>
     * @see edu.priledor.View#setSmooth
     * @return boolean
     */
    public default boolean isSmooth() {
        return this.getView().base.isSmooth();
    }
    /**
     * Implementations return the container whose base and viewport property all default methods
     * here use.
     */
    public abstract View.Container getView();
    /**
     * Gets the viewport.
     * @return edu.ralvovex.Viewport
     */
    public default Viewport getViewport() {
        // An unset viewport returns null.
        return this.getView().viewport.get();
    }
    /**
     * Sets the height to which the displayed image should be resized. Negative value will result in the original height.
     * <p>
     * @see edu.priledor.View#setFitHeight
     * @see edu.priledor.View#setFitWidth
     * @see edu.priledor.View#setPreserveRatio
     * @param height 
     */
    public default void setFitHeight(double height) {
        Application.runSynchronized(() -> {
            // The height is passed to the delegate unchanged, including negative values.
            this.getView().base.setFitHeight(height);
        });
    }
    /**
     * Sets the width to which the displayed image should be resized. Negative value will result in the original width.
     * <p>
     * @see edu.priledor.View#setFitHeight
     * @see edu.priledor.View#setFitWidth
     * @see edu.priledor.View#setPreserveRatio
     * @param width 
     */
    public default void setFitWidth(double width) {
        Application.runSynchronized(() -> {
            // The width is passed to the delegate unchanged, including negative values.
            this.getView().base.setFitWidth(width);
        });
    }
    /**
     * Sets an indication of whether the image should be resized to maintain the aspect ratio when is being resized to the 
     * fitWidth and fitHeight. Defaults is false.
     * <p>
     * @see edu.priledor.View#setPreserveRatio
     * @see edu.priledor.View#setFitHeight
     * @see edu.priledor.View#setFitWidth
     * @param preserveRatio 
     */
    public default void setPreserveRatio(boolean preserveRatio) {
        Application.runSynchronized(() -> {
            this.getView().base.setPreserveRatio(preserveRatio);
        });
    }
    /**
     * Sets if the image smooths the pixels if the image is resized to a greater or smaller size.
     * @see edu.priledor.View#setSmooth
     * @param smooth boolean
     */
    public default void setSmooth(boolean smooth) {
        Application.runSynchronized(() -> {
            this.getView().base.setSmooth(smooth);
        });
    }
    /**
     * Sets the viewport.
     * @see edu.priledor.View#setViewport
     * @param x the min. x point from which on the image will be displayed
     * @param y the min. y point from which on the image will be displayed
     * @param width the width of the cropping rectangle
     * @param height the height of the cropping rectangle
     */
    public default void setViewport(double x, double y, double width, double height) {
        // Builds a new Viewport from x, y, width and height, in that order, and sets it in place
        // of the current value.
        Application.runSynchronized(() -> {
            this.getView().viewport.set(new Viewport(x, y, width, height));
        });
    }
    /**
     * Sets the new value of the viewport.
     * @see edu.priledor.View#setViewport
     * @param viewport edu.ralvovex.Viewport
     */
    public default void setViewport(Viewport viewport) {
        Application.runSynchronized(() -> {
            // The argument is set as is; null is not checked.
            this.getView().viewport.set(viewport);
        });
    }
}
