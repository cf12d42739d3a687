package edu.calnodor;

/**
 * Describes the horizontal alignment to be used for rendering multi-line text.
 */
public enum TextAlignment {

	/**
	 * Text is horizontally centered with respect to the visual bounds.
	 */
	CENTER(javafx.scene.text.TextAlignment.CENTER), 

	/**
	 * Text is justified to fill the horizontal width of the space in which the text is rendered.
	 */
	JUSTIFY(javafx.scene.text.TextAlignment.JUSTIFY), 

	/**
	 * Text is horizontally aligned so that the left edge of the leftmost glyph bounding box is 
	 * positioned at zero x-coordinate or at layoutX + layoutBounds.minX if the text node is positioned independently.
	 */
	LEFT(javafx.scene.text.TextAlignment.LEFT), 

	/**
	 * Text is horizontally aligned so that the right edge of rightmost glyph bounding box is at zero x-coordinate 
	 * or at layoutX + layoutBounds.maxX if the text node is positioned independently.
	 */
	RIGHT(javafx.scene.text.TextAlignment.RIGHT);

	/**
	 * Native value.
	 */
	final javafx.scene.text.TextAlignment textAlignment;

	/**
	 * Constructor for conversion.
	 * 
	 * @param textAlignment the JavaFX value for conversion.
	 */
	private TextAlignment(javafx.scene.text.TextAlignment textAlignment) {
		this.textAlignment = textAlignment;
	}

	/**
	 * Convert a JavaFX value into an Edu value.
	 * 
	 * @param textAlignment the JavaFX value to convert.
	 * @return the converted value.
	 */
	static TextAlignment get(final javafx.scene.text.TextAlignment textAlignment) {
		// A null argument throws NullPointerException in the switch. The case order does not
		// matter here.
		switch (textAlignment) {
		case LEFT:
			return LEFT;
		case CENTER:
			return CENTER;
		case RIGHT:
			return RIGHT;
		case JUSTIFY:
			return JUSTIFY;
		// All four JavaFX alignments have cases, so null comes back only for a constant added
		// later.
		default:
			return null;
		}
	}
}
