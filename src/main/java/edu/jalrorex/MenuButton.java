/*
 * Wraps a JavaFX MenuButton as a button that opens a menu. It gets its show and hide behavior from
 * the MenuBase defaults and exposes its items through an item-list container.
 */
package edu.jalrorex;

import edu.renvotor.ItemListControl;
import edu.priledor.JFXIconizedContent;
import edu.priledor.JFXLayoutedContent;
import edu.calnodor.JFXAlignedText;

public class MenuButton extends ButtonBase implements MenuBase {
	private final MenuBase.Container menuBase;
	private final ItemListControl.Container<MenuItem> itemListControl;

	/**
	 * The JavaFX MenuButton already has show, hide and isShowing, so the button itself serves as
	 * the Hideable that the menu container drives.
	 */
	private static class Btn extends javafx.scene.control.MenuButton implements JFXAlignedText, JFXIconizedContent, JFXLayoutedContent, Hideable {
		private Btn() {}

		@SuppressWarnings("unchecked")
		private Btn(String text) { super(text); }
	}

	private MenuButton(Btn menuButton) {
		super(menuButton);

		this.menuBase = new MenuBase.Container(menuButton);
		// Items are exposed as MenuItem wrappers over the JavaFX button's live item list.
		itemListControl = new ItemListControl.Container<>(this, new MenuItem.ObservableList(menuButton.getItems()));
	}

	public MenuButton() { this(new Btn()); }

	public MenuButton(String text) { this(new Btn(text)); }

	@Override public MenuBase.Container getMenu() { return menuBase; }

	@Override public ItemListControl.Container<MenuItem> getItemListControl() {return itemListControl; }
}
