package edu.calnodor;

import javafx.scene.text.Font;

/**
 * JavaFX text.
 */
public interface JFXText extends TextBase {
	
	/**
	 * Get the font.
	 * @return the font.
	 */
	Font getFont();
	
	/**
	 * Set the font.
	 * @param font the new font.
	 */
	void setFont(Font font);
}
