/*
 * Checks the controls against the JavaFX controls reached through Views.of. Action events carry
 * the control itself as source, whether it was fired in code or through a keyboard accelerator.
 * Labeled settings pass through to the JavaFX label, and a graphic gets the label as its parent.
 * Selection listeners see only real changes. A ToggleGroup keeps at most one toggle selected
 * across buttons and menu items.
 */
package edu.jalrorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.Fx;
import edu.Window;
import edu.brarono.Circle;
import edu.priledor.IconizedContent.ContentDisplay;
import edu.renvotor.Event;
import edu.talriren.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;

import org.junit.jupiter.api.Test;

class ButtonsTest {

	@Test
	void buttonsAndHyperlinksReportActionsWithTheEduControlAsSource() {
		Window window = new Window();
		Button ok = new Button("OK");
		Button cancel = new Button("Cancel");
		Hyperlink link = new Hyperlink("more");
		window.add(ok, cancel, link);
		List<Object> sources = new ArrayList<>();
		Consumer<Event> listener = e -> sources.add(e.getSource());
		ok.addActionListener(listener);
		cancel.addActionListener(listener);
		link.addActionListener(listener);

		ok.fire();
		link.fire();
		// Only fired controls report, in the order they were fired; cancel was not fired.
		assertEquals(List.of(ok, link), sources);
		// Firing a hyperlink marks it as visited.
		assertTrue(link.isVisited());

		ok.arm();
		assertTrue(ok.isArmed());
		ok.disarm();
		assertFalse(ok.isArmed());

		// Enter runs the default button and Escape the cancel button, once their skins are up.
		ok.setDefaultButton(true);
		cancel.setCancelButton(true);
		javafx.scene.control.Button fxOk = Views.of(ok, javafx.scene.control.Button.class);
		javafx.scene.control.Button fxCancel = Views.of(cancel, javafx.scene.control.Button.class);
		// The Enter and Escape accelerators are looked up on the scene, so the test waits until
		// both skins exist.
		Fx.waitUntil("skins", 5000, () -> fxOk.getSkin() != null && fxCancel.getSkin() != null);
		Fx.get(() -> {
			// Running the Enter and then the Escape accelerator fires ok and then cancel.
			fxOk.getScene().getAccelerators().get(new KeyCodeCombination(KeyCode.ENTER)).run();
			fxOk.getScene().getAccelerators().get(new KeyCodeCombination(KeyCode.ESCAPE)).run();
			return null;
		});
		assertEquals(List.of(ok, link, ok, cancel), sources);

		ok.removeActionListener(listener);
		// Once its listener is removed, ok's fire adds nothing and the size stays 4.
		ok.fire();
		assertEquals(4, sources.size());
	}

	@Test
	void labeledShowsTextFontFillAlignmentGraphicAndWrap() {
		Window window = new Window();
		Label label = new Label("Score");
		Circle icon = new Circle(0, 0, 5);
		window.add(label);

		label.setText("Lives");
		label.setFont("System", 20);
		label.setTextFill(Color.RED);
		label.setAlignment(Alignment.CENTER_RIGHT);
		label.setGraphic(icon);
		label.setContentDisplay(ContentDisplay.TOP);
		label.setWrapText(true);

		javafx.scene.control.Label fx = Views.of(label, javafx.scene.control.Label.class);
		assertEquals("Lives", fx.getText());
		assertEquals("Lives", label.getText());
		assertEquals(20, label.getFontSize());
		assertEquals(Color.RED, label.getTextFill());
		assertEquals(Alignment.CENTER_RIGHT, label.getAlignment());
		assertSame(icon, label.getGraphic());
		// The JavaFX graphic carries the icon node as its user data.
		assertSame(icon, fx.getGraphic().getUserData());
		assertSame(label, icon.parent.get());
		assertEquals(ContentDisplay.TOP, label.getContentDisplay());
		assertTrue(fx.isWrapText());

		// Clearing the graphic removes the view and the icon's parent link.
		label.setGraphic(null);
		assertNull(fx.getGraphic());
		assertNull(icon.parent.get());
	}

	@Test
	void checkBoxAndCheckMenuItemSelectionIsReadSetAndObserved() {
		Window window = new Window();
		CheckBox box = new CheckBox("Sound");
		CheckMenuItem item = new CheckMenuItem("Music");
		window.add(box);
		List<String> changes = new ArrayList<>();
		box.addSelectionChangedListener((o, n) -> changes.add("box " + o + ">" + n));
		item.addSelectionChangedListener((o, n) -> changes.add("item " + o + ">" + n));

		// setSelected and fire each report a change, while the second identical setSelected on the
		// item reports nothing.
		box.setSelected(true);
		box.fire();
		item.setSelected(true);
		item.setSelected(true);

		assertFalse(box.isSelected());
		assertTrue(item.isSelected());
		assertEquals(List.of("box false>true", "box true>false", "item false>true"), changes);
	}

	@Test
	void aToggleGroupKeepsOneToggleSelected() {
		Window window = new Window();
		ToggleButton easy = new ToggleButton("easy");
		RadioButton hard = new RadioButton("hard");
		RadioMenuItem insane = new RadioMenuItem("insane");
		window.add(easy, hard);
		ToggleGroup group = new ToggleGroup();
		group.add(easy, insane);
		hard.setToggleGroup(group);

		// Firing hard deselects easy, and selecting the menu item insane then deselects hard.
		easy.setSelected(true);
		hard.fire();
		assertSame(hard, group.getSelectedToggle());
		assertFalse(easy.isSelected());
		insane.setSelected(true);
		assertFalse(hard.isSelected());
		assertSame(insane, group.getSelectedToggle());
		assertSame(group, hard.getToggleGroup());

		// Removal keeps the other toggles in order and clears insane's group.
		group.remove(insane);
		assertEquals(List.of(easy, hard), List.of(group.getToggles()));
		assertNull(insane.getToggleGroup());
	}
}
