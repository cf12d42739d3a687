/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx;

import javafx.geometry.Bounds;
import javafx.scene.text.Text;

/**
 * A text whose body is the rectangle of its bounds.
 */
public class PhText extends Text {
	public final PhObject<PhText> physics;

	public PhText(String text) {
		super(text);
		physics = new PhObject<>(this, e -> {
			Bounds b = getLayoutBounds();
			return e.rectangle(b.getMinX(), b.getMinY(), b.getWidth(), b.getHeight());
		});
	}
}
