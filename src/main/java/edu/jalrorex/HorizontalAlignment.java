/*
 * Maps JavaFX HPos values to this library's alignment enum and back.
 */
package edu.jalrorex;

import javafx.geometry.HPos;

public enum HorizontalAlignment {
	CENTER(HPos.CENTER),
	LEFT(HPos.LEFT),
	RIGHT(HPos.RIGHT);

	final HPos alignment;
	
	HorizontalAlignment(HPos alignment) { this.alignment = alignment; }
	
	/**
	 * Passing null to the switch throws NullPointerException. Each of the three HPos constants
	 * maps to the same-named constant.
	 */
	static HorizontalAlignment get(HPos alignment) {
		switch(alignment) {
			case LEFT: return LEFT;
			case CENTER: return CENTER;
			case RIGHT: return RIGHT;
			default: return null;
		}
	}
}
