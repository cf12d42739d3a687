/*
 * Wraps a JavaFX node as a component whose inner Body pairs it with a physics object.
 */
package edu;

import de.dyn4jfx.PhObject;

public class Element extends Component {
	public class Body extends Node.Body implements Atom {
		final PhObject<?> physics;


		public Body(final PhObject<?> physics) {
			super(physics);
			this.physics = physics;
		}

		@Override
		public String toString() {
			return super.toString() +
				"\ndensity:\t\t" + physics.getDensity() +
				"\nfriction:\t\t" + physics.getFriction() +
				"\nrestitution:\t\t" + physics.getRestitution();
		}

		/**
		 * Returns itself, so Atom's default getters read this body's own physics object.
		 */
		@Override
		public Element.Body getBody() {
			return this;
		}
	}

	protected Element(final javafx.scene.Node node) {
		super(node);
	}
}
