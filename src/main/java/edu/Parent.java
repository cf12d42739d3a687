package edu;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyObjectPropertyBase;

public interface Parent {

	/**
	 * Returns an array of the nodes that are part of the parent.
	 *
	 * @return an array of nodes.
	 */
	Node[] getNodes();

	/**
	 * {@code ReadOnlyProperty} holds the parent of a node as a read-only property.
	 *
	 */
	public static class ReadOnlyProperty extends ReadOnlyObjectPropertyBase<Parent> {

		/* the bean and name of the property */
		private final Object bean;
		private final String name;
		/* the internal value of the property. */
		private Parent parent;

		ReadOnlyProperty(final Object bean, final String name) {
			this.bean = bean;
			this.name = name;
			// A new property starts with no parent.
			this.parent = null;
		}

		@Override
		public Parent get() {
			return this.parent;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Object getBean() {
			return this.bean;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getName() {
			return this.name;
		}

		/**
		 * Only to be called on the JavaFX application thread; the assert checks this only when
		 * assertions are enabled. Listeners fire only if the new parent is a different reference,
		 * so setting the same parent again does nothing.
		 */
		void set(final Parent parent) {
			assert Platform.isFxApplicationThread();
			if (this.parent != parent) {
				this.parent = parent;
				this.fireValueChangedEvent();
			}
		}

	}

}
