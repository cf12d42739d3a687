package edu.calnodor;

import edu.Application;

/**
 * Interactive aligned text.
 */
public interface AlignedText extends Text {

	/**
	 * Aligned text container.
	 */
	static class Container extends Text.Container {
		
		/**
		 * Text object in JavaFX base.
		 */
		private final JFXAlignedText base;

		/**
		 * Create an aligned text container.
		 * @param alignedText aligned text.
		 */
		public Container(JFXAlignedText alignedText) {
			// The narrower JFXAlignedText type is kept here, because the parent field is private
			// and only typed as JFXText.
			super(alignedText);
			this.base = alignedText;
		}
	}

	/**
	 * Get the Java Fx container object.
	 * @return the Java Fx container object.
	 */
	Container getAlignedText();
	
	/**
	 * @return the text alignment.
	 */
	default TextAlignment getTextAlignment() {
		// This returns null only for a JavaFX alignment without a matching case.
		return TextAlignment.get(getAlignedText().base.getTextAlignment());
	}

	/*
	 * (non-Javadoc)
	 * @see edu.calnodor.Text#getTextBase()
	 */
	@Override
	default Container getTextBase() {
		// Returning the aligned container makes the font and text defaults use the same base
		// object.
		return this.getAlignedText();
	}

	/**
	 * Set the text alignment.
	 * @param textAlignment the text alignment.
	 */
	default void setTextAlignment(TextAlignment textAlignment) {
		Application.runSynchronized(() -> { 
			this.getAlignedText().base.setTextAlignment(textAlignment.textAlignment); 
		});
	}
}
