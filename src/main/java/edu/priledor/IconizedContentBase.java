package edu.priledor;

/**
 * Edu base iconized content interface.
 */
public interface IconizedContentBase {
    /**
     * Gets the gap between the graphic and the text.
     * @return double
     */
    public abstract double getGraphicTextGap();
    /**
     * Returns if text wrapping is enabled for the text of this iconized content.
     * @return boolean
     */
    public abstract boolean isWrapText();
    /**
     * Sets the gap between the graphic and the text.
     * @param gap the gap
     */
    public abstract void setGraphicTextGap(double gap);
    /**
     * Sets if text wrapping is enabled for the text of this iconized content.
     * @param wrapText boolean
     */
    public abstract void setWrapText(boolean wrapText);
}
