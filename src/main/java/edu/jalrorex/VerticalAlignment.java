/*
 * Maps each vertical position of this API to its JavaFX VPos. The constructor stores the forward
 * mapping, and get turns a VPos back into the matching constant.
 */
package edu.jalrorex;

import javafx.geometry.VPos;

public enum VerticalAlignment
{
	BASELINE(VPos.BASELINE),
	BOTTOM(VPos.BOTTOM),
	CENTER(VPos.CENTER),
	TOP(VPos.TOP);
	
	final VPos alignment;
	
	private VerticalAlignment(VPos alignment)
	{
		this.alignment = alignment;
	}
	
	static VerticalAlignment get(VPos alignment)
	{
		switch(alignment)
		{
		case TOP: return TOP;
		case CENTER: return CENTER;
		case BASELINE: return BASELINE;
		case BOTTOM: return BOTTOM;
		default: return null;
		}
	}
}
