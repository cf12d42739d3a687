/*
 * Gives a body's density, friction, restitution and sensor flag by reading them from the physics
 * object that getBody() holds.
 */
package edu;

public interface Atom extends Physics {
	@Override
	Element.Body getBody();

	default double getDensity() {
		return getBody().physics.getDensity();
	}

	default double getFriction() {
		return getBody().physics.getFriction();
	}

	default double getRestitution() {
		return getBody().physics.getRestitution();
	}

	default boolean isSensor() {
		return getBody().physics.isSensor();
	}
}
