/*
 * Declares getters and setters for a disabled flag and a visibility flag.
 */
package edu;

public interface Availability {
	boolean isDisable();

	boolean isVisible();

	void setDisable(boolean disable);

	void setVisible(boolean visible);
}
