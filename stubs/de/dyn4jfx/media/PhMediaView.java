/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx.media;

import de.dyn4jfx.PhObject;

import javafx.geometry.Bounds;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaView;

/**
 * A media view whose body is one rectangle of the displayed media size; the fixture follows the
 * view's layout bounds, which change once the media size is known.
 */
public class PhMediaView extends MediaView {
	public final PhObject<PhMediaView> physics;

	public PhMediaView(MediaPlayer mediaPlayer) {
		super(mediaPlayer);
		physics = new PhObject<>(this, e -> {
			Bounds b = getLayoutBounds();
			return e.rectangle(b.getMinX(), b.getMinY(), b.getWidth(), b.getHeight());
		});
	}
}
