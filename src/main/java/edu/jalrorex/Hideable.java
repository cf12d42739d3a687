/*
 * Show, hide and showing-state contract shared by popups and menus.
 */
package edu.jalrorex;

public interface Hideable {
	void hide();

	boolean isShowing();

	void show();
}
