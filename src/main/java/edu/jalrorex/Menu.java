/*
 * Wraps a JavaFX Menu as a menu item that has its own item list and can be shown or hidden. The
 * showing behavior comes from the MenuBase defaults through a container holding the JavaFX menu.
 */
package edu.jalrorex;

import edu.renvotor.ItemListControl;

public class Menu extends MenuItem implements MenuBase {
	/**
	 * Package-visible so MenuBar can pass this JavaFX menu into its menu list.
	 */
	final javafx.scene.control.Menu menu;
	private final MenuBase.Container menuBase;
	private final ItemListControl.Container<MenuItem> itemListControl;

	/**
	 * The JavaFX Menu already has show, hide and isShowing, so implementing Hideable needs no code
	 * here.
	 */
	private static class Mnu extends javafx.scene.control.Menu implements Hideable {
		@SuppressWarnings("unchecked") private Mnu() {}
		@SuppressWarnings("unchecked") private Mnu(String text) { super(text); }
	}

	private Menu(Mnu menu) {
		super(menu);

		this.menu = menu;
		this.menuBase = new MenuBase.Container(menu);
		// Child items are exposed as MenuItem wrappers over the JavaFX menu's live item list.
		itemListControl = new ItemListControl.Container<>(this, new MenuItem.ObservableList(menu.getItems()));
	}

	public Menu() { this(new Mnu()); }

	public Menu(String text) { this(new Mnu(text)); }

	@Override public MenuBase.Container getMenu() { return menuBase; }

	@Override public ItemListControl.Container<MenuItem> getItemListControl() {return itemListControl; }
}
