/*
 * Adds orientation access to the track-bar contract.
 */
package edu.jalrorex;

import javafx.geometry.Orientation;

public interface JFXTrackBar extends TrackBarBase {
	Orientation getOrientation();

	void setOrientation(Orientation orientation);
}
