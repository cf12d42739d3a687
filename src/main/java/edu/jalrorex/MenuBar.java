/*
 * Wraps a JavaFX MenuBar and converts between Menu wrappers and JavaFX menus. When adding, each
 * wrapper is unwrapped into its JavaFX menu. When reading back, each JavaFX menu's user data
 * supplies its wrapper.
 */
package edu.jalrorex;

import edu.Application;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;

import java.util.ArrayList;
import java.util.Arrays;

import lombok.val;

public class MenuBar extends Control {
	private final javafx.scene.control.MenuBar menuBar;

	private static class Bar extends javafx.scene.control.MenuBar implements JFXLayoutedContent {
		private Bar() {}

		@SuppressWarnings("unchecked")
		private Bar(javafx.scene.control.Menu... menus) {
			super(menus);
		}
	}

	private MenuBar(Bar menuBar) {
		super(menuBar, new LayoutedContent.Container(menuBar));

		this.menuBar = menuBar;
	}

	public MenuBar() {
		this(new Bar());
	}

	public MenuBar(Menu... menus) {
		// A null entry stays null in the JavaFX array instead of being skipped.
		this(new Bar(Arrays.stream(menus).<javafx.scene.control.Menu>map(m -> m != null ? m.menu : null).toArray(javafx.scene.control.Menu[]::new)));
	}

	public void add(Menu... menus) {
		val m = new javafx.scene.control.Menu[menus.length];
		
		// A null element in the arguments throws NullPointerException here, before anything is
		// added.
		for(int i = 0; i < m.length; i++) { m[i] = menus[i].menu; }
		
		Application.runSynchronized(() -> menuBar.getMenus().addAll(m));
	}

	public Menu[] getMenus() {
		val menulist = menuBar.getMenus();
		val menus = new ArrayList<Menu>(menulist.size());

		// Walks the menus inside the synchronized call and keeps only those whose user data is
		// non-null. For example, three menus of which one has no user data give an array of two.
		Application.runSynchronized(() -> {
			for (javafx.scene.control.Menu m : menulist) {
				Menu menu = (Menu) m.getUserData();
				if (menu != null) {
					menus.add(menu);
				}
			}
		});

		return menus.toArray(new Menu[menus.size()]);
	}

	public void remove(Menu... menus) {
		val m = new javafx.scene.control.Menu[menus.length];
		
		for(int i = 0; i < m.length; i++) { m[i] = menus[i].menu; }
		
		// Each wrapper is unwrapped first, then all of the JavaFX menus are removed in one call.
		Application.runSynchronized(() -> menuBar.getMenus().removeAll(m));
	}
}
