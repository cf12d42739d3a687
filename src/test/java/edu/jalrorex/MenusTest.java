/*
 * Exercises the menu wrappers: a MenuBar with menus, the item kinds (plain, check, radio,
 * separator, custom content), MenuItem.ObservableList over a JavaFX item list, sorting, a
 * MenuButton, context menus and tooltips. Fired actions are recorded into lists. Each wrapper's
 * public JavaFX object (menuItem, contextMenu, tooltip) is compared with what the JavaFX control
 * holds, so wrapper and JavaFX node are checked to stay in step in both directions, including on
 * removal.
 */
package edu.jalrorex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.Fx;
import edu.Window;
import edu.brarono.Circle;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import org.junit.jupiter.api.Test;

class MenusTest {

	@Test
	void menusInAMenuBarRunTheirItemsActionListeners() {
		Window window = new Window();
		Menu game = new Menu("Game");
		Menu help = new Menu("Help");
		MenuItem start = new MenuItem("Start");
		CheckMenuItem sound = new CheckMenuItem("Sound");
		RadioMenuItem easy = new RadioMenuItem("Easy");
		Circle dot = new Circle(0, 0, 4);
		CustomMenuItem custom = new CustomMenuItem(dot);
		MenuBar bar = new MenuBar(game);
		window.add(bar);
		bar.add(help);
		game.addItems(start, new SeparatorMenuItem(), sound, easy, custom);
		List<String> ran = new ArrayList<>();
		// A listener records "?" when the event's source is not its own item, so the expected list
		// also proves each event carries its item as source.
		start.addActionListener(e -> ran.add(e.getSource() == start ? "start" : "?"));
		custom.addActionListener(e -> ran.add(e.getSource() == custom ? "custom" : "?"));

		start.fire();
		custom.fire();
		sound.setSelected(true);

		assertEquals(List.of("start", "custom"), ran);
		assertTrue(sound.isSelected());
		// The bar was built with game and given help afterwards, so getMenus keeps that order.
		assertArrayEquals(new Menu[] {game, help}, bar.getMenus());
		// The separator counts as an item, which is why sound sits at index 2.
		assertEquals(5, game.countItems());
		assertSame(sound, game.getItem(2));
		assertSame(game, start.getParentMenu());
		assertSame(dot, custom.getContent());
		// Content handed to a CustomMenuItem knows that item as its parent.
		assertSame(custom, dot.parent.get());
		bar.remove(help);
		assertArrayEquals(new Menu[] {game}, bar.getMenus());
		// removeItems reports true when it removed something and also clears the removed item's
		// parent menu.
		assertTrue(game.removeItems(start));
		assertNull(start.getParentMenu());
	}

	@Test
	void menuItemListsReportChangesMadeOnTheJavaFXListOnce() {
		ObservableList<javafx.scene.control.MenuItem> fxItems = FXCollections.observableArrayList();
		MenuItem.ObservableList items = new MenuItem.ObservableList(fxItems);
		MenuItem a = new MenuItem("a");
		MenuItem b = new MenuItem("b");
		List<List<? extends MenuItem>> added = new ArrayList<>();
		items.addListener((ListChangeListener<MenuItem>) c -> {
			while (c.next()) added.add(c.getAddedSubList());
		});

		// One item enters through the JavaFX list and the other through the wrapper; the expected
		// two single-element changes prove each add is reported exactly once and not again when it
		// reaches the other list.
		fxItems.add(a.menuItem);
		items.add(b);

		assertEquals(List.of(List.of(a), List.of(b)), added);
		// The wrapper maps the JavaFX item back to the same wrapper object a.
		assertEquals(List.of(a, b), items);
	}

	@Test
	void menuSortKeepsEveryItemInTheComparatorsOrder() {
		new Window();
		Menu file = new Menu("File");
		file.addItems(new MenuItem("c"), new MenuItem("a"), new MenuItem("b"));

		// Compares items by their text, so "c", "a", "b" must end as "a", "b", "c" with none lost.
		file.sort((x, y) -> x.getText().compareTo(y.getText()));

		assertEquals(3, file.countItems());
		assertEquals(List.of("a", "b", "c"), List.of(file.getItem(0).getText(), file.getItem(1).getText(), file.getItem(2).getText()));
	}

	@Test
	void menuButtonShowsItsItems() {
		Window window = new Window();
		MenuButton options = new MenuButton("Options");
		MenuItem quit = new MenuItem("Quit");
		window.add(options);
		options.addItems(quit);
		List<String> ran = new ArrayList<>();
		quit.addActionListener(e -> ran.add("quit"));
		javafx.scene.control.MenuButton fx = Views.of(options, javafx.scene.control.MenuButton.class);
		// show is only called once the JavaFX MenuButton has a skin.
		Fx.waitUntil("skin", 5000, () -> fx.getSkin() != null);

		options.show();
		assertTrue(options.isShowing());
		quit.fire();
		options.hide();

		assertFalse(options.isShowing());
		assertEquals(List.of("quit"), ran);
		assertEquals(List.of(quit.menuItem), fx.getItems());
	}

	@Test
	void contextMenuIsSetShownAndRemoved() {
		Window window = new Window(100, 100, 300, 200);
		Button button = new Button("B");
		Circle circle = new Circle(50, 50, 20);
		window.add(button, circle);
		ContextMenu menu = new ContextMenu();
		menu.addItems(new MenuItem("Copy"));

		button.setContextMenu(menu);
		javafx.scene.control.Control fx = Views.of(button, javafx.scene.control.Control.class);
		assertSame(menu, button.getContextMenu());
		assertSame(menu.contextMenu, fx.getContextMenu());

		// Showing the menu is polled rather than asserted at once.
		circle.showContextMenu(menu, 150, 150);
		Fx.waitUntil("menu shown", 5000, menu.contextMenu::isShowing);
		menu.hide();
		assertFalse(Fx.get(menu.contextMenu::isShowing));

		// Setting null clears the menu on both the wrapper and the JavaFX control.
		button.setContextMenu(null);
		assertNull(button.getContextMenu());
		assertNull(fx.getContextMenu());
	}

	@Test
	void tooltipIsInstalledOnAndUninstalledFromControlsAndNodes() {
		Window window = new Window();
		Button button = new Button("B");
		Circle circle = new Circle(50, 50, 20);
		window.add(button, circle);
		Tooltip tip = new Tooltip("Press me");
		javafx.scene.control.Control fxButton = Views.of(button, javafx.scene.control.Control.class);
		javafx.scene.Node fxCircle = Views.of(circle, javafx.scene.Node.class);

		// install takes several targets at once: a Control gets the JavaFX tooltip in its tooltip
		// property, while a plain Node keeps it in its properties map under the key JavaFX's
		// Tooltip.install uses.
		tip.install(button, circle);
		assertSame(tip, button.getTooltip());
		assertSame(tip, circle.getTooltip());
		assertSame(tip.tooltip, fxButton.getTooltip());
		assertSame(tip.tooltip, fxCircle.getProperties().get("javafx.scene.control.Tooltip"));

		tip.uninstall(button, circle);
		assertNull(button.getTooltip());
		assertNull(circle.getTooltip());
		assertNull(fxButton.getTooltip());
		assertNull(fxCircle.getProperties().get("javafx.scene.control.Tooltip"));
	}
}
