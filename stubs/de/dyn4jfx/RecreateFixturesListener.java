/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves.
 */
package de.dyn4jfx;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Rebuilds a body's fixtures from its node's current shapes and displayed size.
 */
public class RecreateFixturesListener implements ChangeListener<Object> {
	private final PhScene.PhElement<?> physics;

	public RecreateFixturesListener(PhScene.PhElement<?> physics) {
		this.physics = physics;
	}

	@Override
	public void changed(ObservableValue<? extends Object> observable, Object oldValue, Object newValue) {
		physics.recreateFixtures();
	}
}
