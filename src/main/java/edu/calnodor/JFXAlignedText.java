package edu.calnodor;

/**
 * JavaFX aligned text.
 */
public interface JFXAlignedText extends JFXText {

	/**
	 * Get the text alignment.
	 * @return text alignment.
	 */
	javafx.scene.text.TextAlignment getTextAlignment();

	/**
	 * Set the text alignment.
	 * @param textAlignment the new text alignment.
	 */
	void setTextAlignment(javafx.scene.text.TextAlignment textAlignment);
}
