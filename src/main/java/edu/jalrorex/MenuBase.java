/*
 * Gives menu-like wrappers default show, hide and isShowing that act on the Hideable held in their
 * Container. Show and hide go through Application.runSynchronized; isShowing reads directly.
 */
package edu.jalrorex;

import edu.Application;

public interface MenuBase extends Hideable, MenuItemList {
	Container getMenu();
	
	@Override
	default void hide() {
		Application.runSynchronized(() -> getMenu().base.hide());
	}
	
	@Override
	default boolean isShowing() {
		return getMenu().base.isShowing();
	}
	
	@Override
	default void show() {
		Application.runSynchronized(() -> getMenu().base.show());
	}
	
	/**
	 * Holds the Hideable target. The constructor is package-private, so only code in this package
	 * can create one.
	 */
	public static class Container {
		final Hideable base;
		
		Container(Hideable base) { this.base = base; }
	}
}
