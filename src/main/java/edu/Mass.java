/*
 * Wraps a dyn4j Mass, reading inertia, mass and infinity straight from it and mapping the dyn4j
 * mass type to and from a local enum of the same four kinds.
 */
package edu;

import org.dyn4j.geometry.MassType;

public class Mass {
	private final org.dyn4j.geometry.Mass mass;

	public static enum Type {
		FIXED_ANGULAR_VELOCITY(MassType.FIXED_ANGULAR_VELOCITY),
		FIXED_LINEAR_VELOCITY(MassType.FIXED_LINEAR_VELOCITY),
		INFINITE(MassType.INFINITE),
		NORMAL(MassType.NORMAL);

		final MassType type;


		Type(final MassType type) {
			this.type = type;
		}

		/**
		 * Maps each constant to its namesake; any dyn4j type outside these four cases gives null.
		 */
		private static Type get(final MassType massType) {
			switch (massType) {
				case NORMAL:
					return Type.NORMAL;
				case INFINITE:
					return Type.INFINITE;
				case FIXED_ANGULAR_VELOCITY:
					return Type.FIXED_ANGULAR_VELOCITY;
				case FIXED_LINEAR_VELOCITY:
					return Type.FIXED_LINEAR_VELOCITY;
				default:
					return null;
			}
		}
	}


	Mass(final org.dyn4j.geometry.Mass mass) {
		this.mass = mass;
	}


	public double getInertia() {
		return mass.getInertia();
	}

	public double getMass() {
		return mass.getMass();
	}

	public Type getType() {
		return Type.get(mass.getType());
	}

	public boolean isInfinite() {
		return mass.isInfinite();
	}

	/**
	 * The change goes through Application.runSynchronized; a null type throws when the task reads
	 * type.type.
	 */
	public void setType(final Type type) {
		Application.runSynchronized(() -> mass.setType(type.type));
	}
}
