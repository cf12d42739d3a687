package edu.jalrorex;

import javafx.geometry.Pos;

/**
 * Specifies the alignment of the content/wrapped-content of an element.
 */
public enum Alignment
{
    /**
     * The content/wrapped-content will be centered on the baseline, horizontally and vertically.
     */
    BASELINE_CENTER(Pos.BASELINE_CENTER),
    /**
     * The content/wrapped-content will be positioned at the left, relative to the element's baseline.
     */
    BASELINE_LEFT(Pos.BASELINE_LEFT),
    /**
     * The content/wrapped-content will be positioned at the right, relative to the element's baseline.
     */
    BASELINE_RIGHT(Pos.BASELINE_RIGHT),
    /**
     * The content/wrapped-content will be positioned at the bottom, horizontally centered.
     */
    BOTTOM_CENTER(Pos.BOTTOM_CENTER),
    /**
     * The content/wrapped-content will be positioned at the bottom left.
     */
    BOTTOM_LEFT(Pos.BOTTOM_LEFT),
    /**
     * The content/wrapped-content will be positioned at the bottom right.
     */
    BOTTOM_RIGHT(Pos.BOTTOM_RIGHT),
    /**
     * The content/wrapped-content will be placed in the center horizontally and vertically.
     */
    CENTER(Pos.CENTER),
    /**
     * The content/wrapped-content will be positioned at the left, vertically centered.
     */
    CENTER_LEFT(Pos.CENTER_LEFT),
    /**
     * The content/wrapped-content will be positioned at the right, vertically centered.
     */
    CENTER_RIGHT(Pos.CENTER_RIGHT),
    /**
     * The content/wrapped-content will be positioned at the top, horizontally centered.
     */
    TOP_CENTER(Pos.TOP_CENTER),
    /**
     * The content/wrapped-content will be positioned at the top left.
     */
    TOP_LEFT(Pos.TOP_LEFT),
    /**
     * The content/wrapped-content will be positioned at the top right.
     */
    TOP_RIGHT(Pos.TOP_RIGHT);

    /**
     * The JavaFX position each constant maps to.
     */
    final Pos alignment;

    Alignment(Pos alignment)
    {
        this.alignment = alignment;
    }

    /**
     * Return a representative object in this class, corresponding to the one passed as a parameter.
     * 
     * @param alignment
     *            The alignment value to retrieve
     * @return the representative object.
     */
    static Alignment get(Pos alignment)
    {
        // A null argument throws NullPointerException here, before any case is tried. Each of the
        // twelve constants maps to the same-named constant of this enum. The default case returns
        // null for any Pos constant not listed.
        switch (alignment)
        {
            case TOP_LEFT:
            return Alignment.TOP_LEFT;
            case TOP_CENTER:
            return Alignment.TOP_CENTER;
            case TOP_RIGHT:
            return Alignment.TOP_RIGHT;
            case CENTER_LEFT:
            return Alignment.CENTER_LEFT;
            case CENTER:
            return Alignment.CENTER;
            case CENTER_RIGHT:
            return Alignment.CENTER_RIGHT;
            case BOTTOM_LEFT:
            return Alignment.BOTTOM_LEFT;
            case BOTTOM_CENTER:
            return Alignment.BOTTOM_CENTER;
            case BOTTOM_RIGHT:
            return Alignment.BOTTOM_RIGHT;
            case BASELINE_LEFT:
            return Alignment.BASELINE_LEFT;
            case BASELINE_CENTER:
            return Alignment.BASELINE_CENTER;
            case BASELINE_RIGHT:
            return Alignment.BASELINE_RIGHT;
            default:
            return null;
        }
    }
}
