package edu.priledor;

import edu.Application;
import edu.Node;

/**
 * Edu iconized content interface.
 */
public interface IconizedContent extends Graphic, IconizedContentBase {
    /**
     * Edu content display modes.
     */
    public enum ContentDisplay {
        /**
         * Each constant wraps the JavaFX constant of the same name; setContentDisplay passes the
         * wrapped value on.
         */
        BOTTOM(javafx.scene.control.ContentDisplay.BOTTOM),
        CENTER(javafx.scene.control.ContentDisplay.CENTER),
        GRAPHIC_ONLY(javafx.scene.control.ContentDisplay.GRAPHIC_ONLY),
        LEFT(javafx.scene.control.ContentDisplay.LEFT),
        RIGHT(javafx.scene.control.ContentDisplay.RIGHT),
        TEXT_ONLY(javafx.scene.control.ContentDisplay.TEXT_ONLY),
        TOP(javafx.scene.control.ContentDisplay.TOP);
        
        private final javafx.scene.control.ContentDisplay contentDisplay;
        
        ContentDisplay(javafx.scene.control.ContentDisplay contentDisplay) {
            this.contentDisplay = contentDisplay;
        }
        
        /**
         * Maps a JavaFX value back to the edu constant. Each case must match a constant above, or
         * that value comes back as null. A null argument throws NullPointerException from the
         * switch.
         */
        private static ContentDisplay get(javafx.scene.control.ContentDisplay contentDisplay) {
            switch (contentDisplay) {
                case BOTTOM: return BOTTOM;
                case CENTER: return CENTER;
                case GRAPHIC_ONLY: return GRAPHIC_ONLY;
                case LEFT: return LEFT;
                case RIGHT: return RIGHT;
                case TEXT_ONLY: return TEXT_ONLY;
                case TOP: return TOP;
                default: return null;
            }
        }
    }
    
    /**
     * Edu text overrun style modes.
     */
    public enum OverrunStyle {
        /**
         * Each constant wraps the JavaFX constant of the same name; setTextOverrun passes the
         * wrapped value on.
         */
        CENTER_ELLIPSIS(javafx.scene.control.OverrunStyle.CENTER_ELLIPSIS),
        CENTER_WORD_ELLIPSIS(javafx.scene.control.OverrunStyle.CENTER_WORD_ELLIPSIS),
        CLIP(javafx.scene.control.OverrunStyle.CLIP),
        ELLIPSIS(javafx.scene.control.OverrunStyle.ELLIPSIS),
        LEADING_ELLIPSIS(javafx.scene.control.OverrunStyle.LEADING_ELLIPSIS),
        LEADING_WORD_ELLIPSIS(javafx.scene.control.OverrunStyle.LEADING_WORD_ELLIPSIS),
        WORD_ELLIPSIS(javafx.scene.control.OverrunStyle.WORD_ELLIPSIS);
        
        private final javafx.scene.control.OverrunStyle overrunStyle;
        
        OverrunStyle(javafx.scene.control.OverrunStyle overrunStyle) {
            this.overrunStyle = overrunStyle;
        }
        
        /**
         * Maps a JavaFX value back to the edu constant. Each case must match a constant above, or
         * that value comes back as null. A null argument throws NullPointerException from the
         * switch.
         */
        private static OverrunStyle get(javafx.scene.control.OverrunStyle overrunStyle) {
            switch (overrunStyle) {
                case CENTER_ELLIPSIS: return CENTER_ELLIPSIS;
                case CENTER_WORD_ELLIPSIS: return CENTER_WORD_ELLIPSIS;
                case CLIP: return CLIP;
                case ELLIPSIS: return ELLIPSIS;
                case LEADING_ELLIPSIS: return LEADING_ELLIPSIS;
                case LEADING_WORD_ELLIPSIS: return LEADING_WORD_ELLIPSIS;
                case WORD_ELLIPSIS: return WORD_ELLIPSIS;
                default: return null;
            }
        }
    }
    
    /**
     * Edu iconized content properties container.
     */
    public static class Container {
        /**
         * Both are final: the JavaFX target for display settings and the property that holds the
         * edu graphic node.
         */
        private final JFXIconizedContent base;
        private final Node.Property graphicProperty;
        
        public Container(JFXIconizedContent base, Node.Property graphicProperty) {
            this.base = base;
            this.graphicProperty = graphicProperty;
        }
    }
    
    /**
     * Gets the display mode of the graphic in relation to the text.
     * @return edu.priledor.IconizedContent.ContentDisplay
     */
    public default ContentDisplay getContentDisplay() {
        // The result depends on the case list in ContentDisplay.get.
        return ContentDisplay.get(this.getIconizedContent().base.getContentDisplay());
    }
    /**
     * Gets the graphic node of this graphic. 
     * <p> When null is returned, graphic node is assumed not to have been set or to have been reset.
     * @return edu.Node
     */
    public default Node getGraphic() {
        // The property holds an edu.Node, so an unset graphic returns null.
        return this.getIconizedContent().graphicProperty.get();
    }
    /**
     * Gets the gap between the graphic and the text.
     * @return double
     */
    public default double getGraphicTextGap() {
        return this.getIconizedContent().base.getGraphicTextGap();
    }
    /**
     * Implementations supply the container that every default method here reads and writes
     * through.
     */
    public abstract IconizedContent.Container getIconizedContent();
    /**
     * Gets how the text of this iconized node overruns the layout bounds
     * @return edu.priledor.IconizedContent.OverrunStyle
     */
    public default OverrunStyle getTextOverrun() {
        return OverrunStyle.get(this.getIconizedContent().base.getTextOverrun());
    }
    /**
     * Returns if text wrapping is enabled for the text of this iconized node.
     * @return boolean
     */
    public default boolean isWrapText() {
        return this.getIconizedContent().base.isWrapText();
    }
    /**
     * Sets the contentDisplay (consequently replacing the former) of this iconized node. i.e. controls how the graphic and
     * the text of this iconized content are positioned related to each other.
     * @param contentDisplay edu.priledor.IconizedContent.ContentDisplay
     */
    public default void setContentDisplay(ContentDisplay contentDisplay) {
        // The wrapped field is read inside the runnable, so a null contentDisplay throws there and
        // not at the call.
        Application.runSynchronized(() -> {
            this.getIconizedContent().base.setContentDisplay(contentDisplay.contentDisplay);
        });
    }
    /**
     * Sets the overrunStyle of this iconized node. i.e. controls how the text structure of this iconized content behaves related
     * to the set layout bounds.
     * @param overrunStyle edu.priledor.IconizedContent.OverrunStyle
     */
    public default void setTextOverrun(OverrunStyle overrunStyle) {
        // The wrapped field is read inside the runnable, so a null overrunStyle throws there and
        // not at the call.
        Application.runSynchronized(() -> {
            this.getIconizedContent().base.setTextOverrun(overrunStyle.overrunStyle);
        });
    }
    /**
     * Sets the graphic node (consequently replacing the former) of this graphic.
     * @param node edu.Node
     */
    public default void setGraphic(Node node) {
        // Getters read directly, while every setter goes through Application.runSynchronized.
        Application.runSynchronized(() -> {
            this.getIconizedContent().graphicProperty.set(node);
        });
    }
    /**
     * Sets the gap between the graphic and the text.
     * @param gap the gap
     */
    public default void setGraphicTextGap(double gap) {
        Application.runSynchronized(() -> {
            this.getIconizedContent().base.setGraphicTextGap(gap);
        });
    }
    /**
     * Sets if text wrapping is enabled for the text of this iconized node.
     * @param wrapText 
     */
    public default void setWrapText(boolean wrapText) {
        Application.runSynchronized(() -> {
            this.getIconizedContent().base.setWrapText(wrapText);
        });
    }
}
