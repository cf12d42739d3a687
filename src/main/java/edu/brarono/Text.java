package edu.brarono;

import edu.Application;
import edu.calnodor.AlignedText;
import edu.calnodor.JFXAlignedText;

import javafx.geometry.VPos;
import javafx.scene.text.TextBoundsType;

/**
 * A text.
 */
public class Text extends Shape implements AlignedText {

	/**
	 * Internal wrapper of text.
	 */
	private static class Txt extends javafx.scene.text.Text implements JFXAlignedText {
		
		/**
		 * Build internal text (wrapper) relative to shape.
		 * @param text text string.
		 */
		private Txt(final String text) {
			// JavaFX Text already provides the text, font and alignment accessors, so this
			// subclass satisfies JFXAlignedText through inherited methods.
			super(text);
		}
	}

	/**
	 * The aligned text container.
	 */
	private final AlignedText.Container container;
	
	/**
	 * JavaFX text.
	 */
	final javafx.scene.text.Text text;

	/**
	 * Build a text at center of scene with the given string content.
	 * @param string centered text string.
	 */
	public Text(final String string) {
		this(new Txt(string));
		// VISUAL bounds follow the drawn glyphs, which changes the bounding box size that toString
		// reports.
		this.text.setBoundsType(TextBoundsType.VISUAL);
	}

	/**
	 * Build a text at given position with the given string content.
	 * @param x upper-left corner x-coordinate the text.
	 * @param y upper-left corner y-coordinate the text.
	 * @param string text content.
	 */
	public Text(final double x, final double y, final String string) {
		this(new Txt(string));
		this.text.setBoundsType(TextBoundsType.VISUAL);
		// The position is set through layoutX and layoutY on the node, not through shiftTo as the
		// other shapes do. The top of the text, not its baseline, sits at y.
		this.text.setTextOrigin(VPos.TOP);
		this.text.setLayoutX(x);
		this.text.setLayoutY(y);
	}

	/**
	 * Wraps a text object as an interactive text. The caller is responsible for 
	 * positioning the text object in the Application scene.
	 * @param text	the wrapped text.
	 */
	<T extends javafx.scene.text.Text & JFXAlignedText> Text(final T text) {
		// The bound requires one object that is both a JavaFX Text and a JFXAlignedText, so it
		// serves as the scene node and as the container base.
		super(text);
		this.container = new AlignedText.Container(text);
		this.text = text;
	}

	/*
	 * (non-Javadoc)
	 * @see edu.calnodor.AlignedText#getAlignedText()
	 */
	@Override
	public AlignedText.Container getAlignedText() {
		return this.container;
	}

	/**
	 * Get the line spacing of this text.
	 * @return the line spacing of this text.
	 */
	public double getLineSpacing() {
		return this.text.getLineSpacing();
	}

	/**
	 * Get the wrapping width of the text wrapping box.
	 * @return wrapping width of the text wrapping box.
	 */
	public double getWrappingWidth() {
		return this.text.getWrappingWidth();
	}

	/**
	 * Is this text stricken through with a line?
	 * @return true if text is stricken through.
	 */
	public boolean isStrikethrough() {
		return this.text.isStrikethrough();
	}

	/**
	 * Is this text underlined?
	 * @return true if text is underlined.
	 */
	public boolean isUnderline() {
		return this.text.isUnderline();
	}

	/**
	 * Sets the line spacing of this text.
	 * @param lineSpacing the new line spacing.
	 */
	public void setLineSpacing(final double lineSpacing) {
		Application.runSynchronized(() -> { 
			this.text.setLineSpacing(lineSpacing); 
		});
	}

	/**
	 * Set the text stricken through with a strike line.
	 * Redrawn to figure out actual line position.
	 * @param isStrikethrough true to strike through text, false for nothing.
	 */
	public void setStrikethrough(final boolean isStrikethrough) {
		Application.runSynchronized(() -> { 
			this.text.setStrikethrough(isStrikethrough); 
		});
	}

	/**
	 * Set the text underlined with a direct line. 
	 * Redrawn to figure out actual line position.
	 * @param isUnderline true to underline text, false for nothing.
	 */
	public void setUnderline(final boolean isUnderline) {
		Application.runSynchronized(() -> { 
			this.text.setUnderline(isUnderline); 
		});
	}

	/**
	 * Set the wrapping width of the text wrapping box.
	 * @param width new wrapping width.
	 */
	public void setWrappingWidth(final double width) {
		Application.runSynchronized(() -> { 
			this.text.setWrappingWidth(width); 
		});
	}

	@Override
	public String toString() {
		return new StringBuilder(this.getClass().getName()).append(":\nx:\t\t\t")
				.append(getX()).append("\ny:\t\t\t").append(getY()).append("\ntext:\t\t\t")
				.append(getText()).append("\nwidth:\t\t\t").append(getBoundingBoxWidth())
				.append("\nheight:\t\t\t").append(getBoundingBoxHeight())
				.append("\nopacity:\t\t").append(getOpacity()).append("\nrotation:\t\t")
				.append(getRotation()).append("\nscaling:\t\t").append(getXScaling()).toString();
	}
}
