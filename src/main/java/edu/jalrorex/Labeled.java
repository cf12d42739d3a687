/*
 * Base wrapper for JavaFX Labeled controls. It adds containers for aligned text and for a graphic,
 * plus access to alignment, ellipsis, line spacing, mnemonics, underline and text fill. Getters
 * read the JavaFX control and wrap the results in this library's types. Setters unwrap the
 * argument and apply it through Application.runSynchronized.
 */
package edu.jalrorex;

import edu.Application;
import edu.priledor.IconizedContent;
import edu.priledor.JFXIconizedContent;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;
import edu.talriren.Paint;
import edu.calnodor.AlignedText;
import edu.calnodor.JFXAlignedText;

public class Labeled extends Control implements AlignedText, IconizedContent {
	private final AlignedText.Container alignedText;
	private final IconizedContent.Container iconizedContent;
	private final javafx.scene.control.Labeled labeled;

	protected <L extends javafx.scene.control.Labeled & JFXAlignedText & JFXIconizedContent & JFXLayoutedContent> Labeled(L labeled) {
		// The type bound requires the wrapped control to implement the aligned-text,
		// iconized-content and layout markers, so each subclass wraps a nested JavaFX subclass
		// that declares all three.
		super(labeled, new LayoutedContent.Container(labeled));
		
		this.labeled = labeled;
		
		alignedText = new AlignedText.Container(labeled);
		// The graphic is handled through a node property named "graphic", created by the inherited
		// window field and backed by the JavaFX graphicProperty.
		iconizedContent = new IconizedContent.Container(labeled, window.createNodeProperty(this, "graphic", labeled.graphicProperty()));
	}

	@Override public AlignedText.Container getAlignedText() { return alignedText; }

	/**
	 * Alignment.get maps the JavaFX value back to this library's Alignment.
	 */
	public Alignment getAlignment() { return Alignment.get(labeled.getAlignment()); }
	
	public String getEllipsisString() { return labeled.getEllipsisString(); }

	@Override public IconizedContent.Container getIconizedContent() { return iconizedContent; }

	public double getLineSpacing() { return labeled.getLineSpacing(); }
	
	/**
	 * A new Paint wrapper is built on every call, so two calls return different objects for the
	 * same fill.
	 */
	public Paint getTextFill() { return new Paint(labeled.getTextFill()); }

	public boolean isMnemonicParsing() { return labeled.isMnemonicParsing(); }

	public boolean isUnderline() { return labeled.isUnderline(); }

	public void setAlignment(Alignment alignment) {
		// The lambda dereferences alignment, so a null argument throws NullPointerException when
		// it runs.
		Application.runSynchronized(() -> labeled.setAlignment(alignment.alignment));
	}

	public void setEllipsisString(String value) {
		Application.runSynchronized(() -> labeled.setEllipsisString(value));
	}

	public void setLineSpacing(double value) {
		Application.runSynchronized(() -> labeled.setLineSpacing(value));
	}

	public void setMnemonicParsing(boolean mnemonicParsing) {
		Application.runSynchronized(() -> labeled.setMnemonicParsing(mnemonicParsing));
	}

	public void setTextFill(Paint textFill) {
		// The lambda dereferences textFill to reach its JavaFX paint, so a null argument throws
		// NullPointerException when it runs.
		Application.runSynchronized(() -> labeled.setTextFill(textFill.paint));
	}

	public void setUnderline(boolean underline) {
		Application.runSynchronized(() -> labeled.setUnderline(underline));
	}
}
