/*
 * Wraps a JavaFX ContextMenu as a popup whose menu items are exposed through an item-list
 * container. The anchor node does the actual showing, while hiding acts on the JavaFX menu
 * directly.
 */
package edu.jalrorex;

import edu.Application;
import edu.Node;
import edu.renvotor.ItemListControl;
import edu.priledor.JFXLayoutedContent;

public class ContextMenu extends PopupControl<ContextMenu.Ctx> implements MenuItemList {
	/**
	 * Package-visible so Control.setContextMenu can hand this JavaFX menu to the control it wraps.
	 */
	final javafx.scene.control.ContextMenu contextMenu;
	private final ItemListControl.Container<MenuItem> itemListControl;

	static class Ctx extends javafx.scene.control.ContextMenu implements JFXLayoutedContent {
		@SuppressWarnings("unchecked") private Ctx() {}
		@SuppressWarnings("unchecked") private Ctx(javafx.scene.control.MenuItem... menuItems) { super(menuItems); }
	}

	private ContextMenu(Ctx contextMenu) {
		super(contextMenu);

		this.contextMenu = contextMenu;
		// The JavaFX item list is wrapped in MenuItem.ObservableList, so the item container works
		// on MenuItem wrappers instead of JavaFX items.
		this.itemListControl = new ItemListControl.Container<>(this, new MenuItem.ObservableList(contextMenu.getItems()));
	}

	public ContextMenu() { this(new Ctx()); }

	public void hide() {
		Application.runSynchronized(contextMenu::hide);
	}

	public void show(Node anchor, double screenX, double screenY) {
		// Passes this wrapper and the screen coordinates to the anchor node, which performs the
		// showing.
		anchor.showContextMenu(this, screenX, screenY);
	}

	@Override public ItemListControl.Container<MenuItem> getItemListControl() { return itemListControl; }
}
