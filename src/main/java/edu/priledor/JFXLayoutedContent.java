package edu.priledor;

/**
 * Edu JFX version of the layout interface.
 * @see javafx.scene.layout.Region
 */
public interface JFXLayoutedContent {
    /**
     * Gets the height.
     * @return double
     */
    public abstract double getHeight();
    /**
     * Gets the maximum height.
     * @return double 
     */
    public abstract double getMaxHeight();
    /**
     * Gets the maximum width.
     * @return double 
     */
    public abstract double getMaxWidth();
    /**
     * Gets the minimum height.
     * @return double
     */
    public abstract double getMinHeight();
    /**
     * Gets the minimum width.
     * @return double 
     */
    public abstract double getMinWidth();
    /**
     * Gets the preferred height.
     * @return double
     */
    public abstract double getPrefHeight();
    /**
     * Gets the preferred width.
     * @return double
     */
    public abstract double getPrefWidth();
    /**
     * Gets the width,
     * @return double
     */
    public abstract double getWidth();
    /**
     * Sets the maximum height.
     * @param height 
     */
    public abstract void setMaxHeight(double height);
    /**
     * Sets the maximum width and height.
     * @param width
     * @param height
     */
    public abstract void setMaxSize(double width, double height);
    /**
     * Sets the maximum width.
     * @param width
     */
    public abstract void setMaxWidth(double width);
    /**
     * Sets the minimum height.
     * @param height 
     */
    public abstract void setMinHeight(double height);
    /**
     * Sets the minimum width and height.
     * @param width
     * @param height
     */
    public abstract void setMinSize(double width, double height);
    /**
     * Sets the minimum width.
     * @param width 
     */
    public abstract void setMinWidth(double width);
    /**
     * Sets the preferred height.
     * @param height 
     */
    public abstract void setPrefHeight(double height);
    /**
     * Sets the preferred width and height.
     * @param width 
     * @param height
     */
    public abstract void setPrefSize(double width, double height);
    /**
     * Sets the preferred width.
     * @param width
     */
    public abstract void setPrefWidth(double width);
}
