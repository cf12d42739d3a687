/*
 * Declares adding and removing nodes, singly or as several arrays.
 */
package edu;

public interface Container extends Parent {
	void add(final Node... nodes);

	void add(final Node[]... nodes);

	void remove(final Node... nodes);

	void remove(final Node[]... nodes);
}
