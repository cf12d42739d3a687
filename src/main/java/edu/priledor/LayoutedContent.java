/*
 * Lets a type expose the JavaFX sizing API (current, minimum, preferred and maximum width and
 * height) by forwarding each call to a JFXLayoutedContent kept in a Container. An implementer
 * supplies only getLayoutedContent(). Every default method fetches the container from it and calls
 * the method of the same name on its base. Setters pass their call through
 * Application.runSynchronized, while getters read the base directly. The container either wraps an
 * object that already implements JFXLayoutedContent or adapts a JavaFX TextField, which does not.
 */
package edu.priledor;

import edu.Application;

import javafx.scene.control.TextField;

/**
 * Edu layout interface.
 */
public interface LayoutedContent extends JFXLayoutedContent {
    /**
     * Edu layout properties container.
     */
    public static class Container {
        /**
         * Set once by a constructor and final, so a container stays bound to the one target it was
         * built with. It is package-private so the default methods below and other edu.priledor
         * types can reach it.
         */
        final JFXLayoutedContent base;
        
        public Container(JFXLayoutedContent base) {
            // Stores the given object as is; no adapter is built, so every forwarded call goes
            // straight to it.
            this.base = base;
        }
        /**
         * Adapts a TextField, which has these methods but does not implement JFXLayoutedContent,
         * with an anonymous class that forwards each call to the TextField method of the same
         * name. The TextField reference is captured, not its values, so each getter reads the
         * field's current state at call time.
         */
        public Container(TextField textField) {
            this.base = new JFXLayoutedContent() {
                @Override
                public double getHeight() {
                    // This is the current laid-out height, unlike the min, pref and max values,
                    // which are layout constraints.
                    return textField.getHeight();
                }

                @Override
                public double getMaxHeight() {
                    return textField.getMaxHeight();
                }

                @Override
                public double getMaxWidth() {
                    return textField.getMaxWidth();
                }

                @Override
                public double getMinHeight() {
                    return textField.getMinHeight();
                }

                @Override
                public double getMinWidth() {
                    return textField.getMinWidth();
                }

                @Override
                public double getPrefHeight() {
                    return textField.getPrefHeight();
                }

                @Override
                public double getPrefWidth() {
                    return textField.getPrefWidth();
                }

                @Override
                public double getWidth() {
                    return textField.getWidth();
                }

                @Override
                public void setMaxHeight(double height) {
                    textField.setMaxHeight(height);
                }

                @Override
                public void setMaxSize(double width, double height) {
                    // Sets both maxima in one call, with width first, matching the parameter order
                    // of the setMaxSize wrapper below.
                    textField.setMaxSize(width, height);
                }

                @Override
                public void setMaxWidth(double width) {
                    textField.setMaxWidth(width);
                }

                @Override
                public void setMinHeight(double height) {
                    textField.setMinHeight(height);
                }

                @Override
                public void setMinSize(double width, double height) {
                    textField.setMinSize(width, height);
                }

                @Override
                public void setMinWidth(double width) {
                    textField.setMinWidth(width);
                }

                @Override
                public void setPrefHeight(double height) {
                    textField.setPrefHeight(height);
                }

                @Override
                public void setPrefSize(double width, double height) {
                    textField.setPrefSize(width, height);
                }

                @Override
                public void setPrefWidth(double width) {
                    textField.setPrefWidth(width);
                }
            };
        }
    }
    
    /**
     * Gets the height.
     * @return double
     */
    public default double getHeight() {
        // Reads go to the base without Application.runSynchronized, unlike the setters below.
        return this.getLayoutedContent().base.getHeight();
    }
    /**
     * The only abstract member. Every default method calls it on each access, so the container it
     * returns decides which control is read and changed.
     */
    public abstract LayoutedContent.Container getLayoutedContent();
    /**
     * Gets the maximum height.
     * @return double 
     */
    public default double getMaxHeight() {
        return this.getLayoutedContent().base.getMaxHeight();
    }
    /**
     * Gets the maximum width.
     * @return double 
     */
    public default double getMaxWidth() {
        return this.getLayoutedContent().base.getMaxWidth();
    }
    /**
     * Gets the minimum height.
     * @return double
     */
    public default double getMinHeight() {
        return this.getLayoutedContent().base.getMinHeight();
    }
    /**
     * Gets the minimum width.
     * @return double 
     */
    public default double getMinWidth() {
        return this.getLayoutedContent().base.getMinWidth();
    }
    /**
     * Gets the preferred height.
     * @return double
     */
    public default double getPrefHeight() {
        return this.getLayoutedContent().base.getPrefHeight();
    }
    /**
     * Gets the preferred width.
     * @return double
     */
    public default double getPrefWidth() {
        return this.getLayoutedContent().base.getPrefWidth();
    }
    /**
     * Gets the width,
     * @return double
     */
    public default double getWidth() {
        return this.getLayoutedContent().base.getWidth();
    }
    /**
     * Sets the maximum height.
     * @param height 
     */
    public default void setMaxHeight(double height) {
        // The change is handed to Application.runSynchronized as a lambda, so the container is
        // looked up only when that lambda runs.
        Application.runSynchronized(() -> {
            this.getLayoutedContent().base.setMaxHeight(height);
        });
    }
    /**
     * Sets the maximum height and width.
     * @param width
     * @param height 
     */
    public default void setMaxSize(double width, double height) {
        Application.runSynchronized(() -> {
            this.getLayoutedContent().base.setMaxSize(width, height);
        });
    }
    /**
     * Sets the maximum width.
     * @param width 
     */
    public default void setMaxWidth(double width) {
        Application.runSynchronized(() -> {
            this.getLayoutedContent().base.setMaxWidth(width);
        });
    }
    /**
     * Sets the minimum height.
     * @param height 
     */
    public default void setMinHeight(double height) {
        Application.runSynchronized(() -> {
            this.getLayoutedContent().base.setMinHeight(height);
        });
    }
    /**
     * Sets the minimum height and width.
     * @param width
     * @param height 
     */
    public default void setMinSize(double width, double height) {
        Application.runSynchronized(() -> {
            this.getLayoutedContent().base.setMinSize(width, height);
        });
    }
    /**
     * Sets the minimum width.
     * @param width 
     */
    public default void setMinWidth(double width) {
        Application.runSynchronized(() -> {
            this.getLayoutedContent().base.setMinWidth(width);
        });
    }
    /**
     * Sets the preferred height.
     * @param height 
     */
    public default void setPrefHeight(double height) {
        Application.runSynchronized(() -> {
            this.getLayoutedContent().base.setPrefHeight(height);
        });
    }
    /**
     * Sets the preferred height and width.
     * @param width
     * @param height 
     */
    public default void setPrefSize(double width, double height) {
        Application.runSynchronized(() -> {
            // Like every setter here, it looks up the container and then forwards the values
            // unchanged to its base, with no range check on the sizes.
            this.getLayoutedContent().base.setPrefSize(width, height);
        });
    }
    /**
     * Sets the preferred width.
     * @param width 
     */
    public default void setPrefWidth(double width) {
        Application.runSynchronized(() -> {
            this.getLayoutedContent().base.setPrefWidth(width);
        });
    }
}
