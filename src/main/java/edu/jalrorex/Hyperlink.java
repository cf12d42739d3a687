/*
 * Wraps a JavaFX Hyperlink as a button whose visited flag can be read and set. Everything else
 * comes from ButtonBase.
 */
package edu.jalrorex;

import edu.priledor.JFXIconizedContent;
import edu.priledor.JFXLayoutedContent;
import edu.calnodor.JFXAlignedText;

public class Hyperlink extends ButtonBase {
	private final javafx.scene.control.Hyperlink hyperlink;

	/**
	 * Mixes in the aligned-text, iconized-content and layout marker interfaces, the same set that
	 * Labeled requires of the control it wraps.
	 */
	private static class Lnk extends javafx.scene.control.Hyperlink implements JFXAlignedText, JFXIconizedContent, JFXLayoutedContent {
		@SuppressWarnings("unchecked") private Lnk() {}
		@SuppressWarnings("unchecked") private Lnk(String text) { super(text); }
	}

	private Hyperlink(Lnk hyperlink) {
		super(hyperlink);

		this.hyperlink = hyperlink;
	}

	public Hyperlink() {
		this(new Lnk());
	}

	public Hyperlink(String text) {
		this(new Lnk(text));
	}
	
	public boolean isVisited() { return hyperlink.isVisited(); }

	public void setVisited(boolean visited) { hyperlink.setVisited(visited); }
}
