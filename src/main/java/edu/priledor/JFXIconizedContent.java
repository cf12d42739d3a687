package edu.priledor;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.OverrunStyle;

/**
 * Edu jfx base icsc interface.
 */
public interface JFXIconizedContent extends IconizedContentBase {
    /**
     * Gets the display mode of the graphic in relation to the text.
     * @return javafx.scene.control.ContentDisplay
     */
    public abstract ContentDisplay getContentDisplay();
    /**
     * Gets how the text of this jfx iconized node overruns the layout bounds
     * @return javafx.scene.control.OverrunStyle
     */
    public abstract OverrunStyle getTextOverrun();
    /**
     * Sets the contentDisplay (consequently replacing the former) of this iconized node.
     * <p> i.e. controls how the graphic and the text of this node are positioned related to each other.
     * @param contentDisplay javafx.scene.control.ContentDisplay
     */
    public abstract void setContentDisplay(ContentDisplay contentDisplay);
    /**
     * Sets the overrunStyle of this jfx iconized node.
     * <p> i.e. controls how the text structure of this node behaves related to the set layout bounds.
     * @param overrunStyle javafx.scene.control.OverrunStyle
     */
    public abstract void setTextOverrun(OverrunStyle overrunStyle);
}
