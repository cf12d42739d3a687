package edu.calnodor;

/**
 * Graphical text base.
 */
public interface TextBase {

	/**
	 * Get the text content.
	 * @return text content.
	 */
	public String getText();
	
	/**
	 * Set the text content.
	 * @param content the new content of the text element.
	 */
	public void setText(final String content);
}
