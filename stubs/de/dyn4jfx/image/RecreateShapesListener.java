/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx.image;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Reruns a view's shapes creator and rebuilds its fixtures.
 */
public class RecreateShapesListener implements ChangeListener<Object> {
	private final PhImageView view;

	public RecreateShapesListener(PhImageView view) {
		this.view = view;
	}

	@Override
	public void changed(ObservableValue<? extends Object> observable, Object oldValue, Object newValue) {
		view.recreateShapes();
	}
}
