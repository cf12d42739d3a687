/*
 * Checks the choice controls. ChoiceBox and ComboBox hold items, and value listeners also see
 * selections made on the JavaFX control. removeItem works by value and by index. The color and
 * date pickers report values set in code and on the JavaFX side, with JavaFX colours turned back
 * into Color. Converters set on choice boxes, combo boxes, slider labels and spinners reach the
 * JavaFX views that show them.
 */
package edu.jalrorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.Fx;
import edu.Window;
import edu.calnovan.StringConverter;
import edu.talriren.Color;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Labeled;
import javafx.scene.control.skin.ComboBoxListViewSkin;

import org.junit.jupiter.api.Test;

class ChoiceControlsTest {

	/**
	 * Shows strings in upper case and reads them back in lower case; a null value shows as empty
	 * text.
	 */
	static final class Upper implements StringConverter<String> {
		@Override public String fromString(String string) { return string.toLowerCase(); }
		@Override public String toString(String object) { return object == null ? "" : object.toUpperCase(); }
	}

	@Test
	void choiceBoxAndComboBoxHoldItemsAndReportValues() {
		Window window = new Window();
		ChoiceBox<String> choice = new ChoiceBox<>("red", "green");
		ComboBox<String> combo = new ComboBox<>();
		window.add(choice, combo);
		List<String> changes = new ArrayList<>();
		choice.addValueChangedListener((o, n) -> changes.add(o + ">" + n));
		combo.addValueChangedListener((o, n) -> changes.add(o + ">" + n));

		choice.addItem("blue");
		combo.addAllItems(List.of("one", "two"));
		choice.setValue("blue");
		combo.setValue("two");
		javafx.scene.control.ChoiceBox<?> fxChoice = Views.of(choice, javafx.scene.control.ChoiceBox.class);
		// Selecting index 1 on the JavaFX side picks green, and the listener still gets
		// blue>green.
		Fx.get(() -> { fxChoice.getSelectionModel().select(1); return null; });

		// Both controls start with a null value, so the first changes read null>blue and null>two.
		assertEquals(List.of("null>blue", "null>two", "blue>green"), changes);
		assertEquals("green", choice.getValue());
		assertEquals("two", combo.getValue());
		assertEquals(3, choice.countItems());
		assertEquals(List.of("red", "green", "blue"), fxChoice.getItems());

		javafx.scene.control.ComboBox<?> fxCombo = Views.of(combo, javafx.scene.control.ComboBox.class);
		// The test waits for the skin before calling show.
		Fx.waitUntil("skin", 5000, () -> fxCombo.getSkin() != null);
		combo.show();
		assertTrue(fxCombo.isShowing());
		combo.hide();
		assertFalse(combo.isShowing());
	}

	@Test
	void itemListRemovalReportsWhetherAnItemWasThere() {
		Window window = new Window();
		ComboBox<String> combo = new ComboBox<>("a", "b", "c");
		window.add(combo);
		// Removal by value reports whether the item was there. Removal by index returns the item:
		// after b is gone the list is a, c, so index 1 is c.
		assertFalse(combo.removeItem("x"));
		assertTrue(combo.removeItem("b"));
		assertEquals("c", combo.removeItem(1));
		assertEquals(List.of("a"), List.of(combo.getAllItems(String[]::new)));
	}

	@Test
	void colorAndDatePickersReportValuesSetInCodeAndPicked() {
		Window window = new Window();
		ColorPicker colors = new ColorPicker(Color.WHITE);
		DatePicker dates = new DatePicker();
		window.add(colors, dates);
		List<Object> changes = new ArrayList<>();
		colors.addValueChangedListener((o, n) -> changes.add(n));
		dates.addValueChangedListener((o, n) -> changes.add(n));

		colors.setValue(Color.BLUE);
		// Values set in code are reported just as picks are.
		dates.setValue(LocalDate.of(2024, 2, 29));
		// A pick with the mouse sets the value of the JavaFX picker.
		javafx.scene.control.ColorPicker fxColors = Views.of(colors, javafx.scene.control.ColorPicker.class);
		javafx.scene.control.DatePicker fxDates = Views.of(dates, javafx.scene.control.DatePicker.class);
		Fx.get(() -> {
			// A JavaFX red comes back to listeners and getValue as Color.RED.
			fxColors.setValue(javafx.scene.paint.Color.RED);
			fxDates.setValue(LocalDate.of(2025, 1, 1));
			return null;
		});

		assertEquals(List.of(Color.BLUE, LocalDate.of(2024, 2, 29), Color.RED, LocalDate.of(2025, 1, 1)), changes);
		assertEquals(Color.RED, colors.getValue());
		assertEquals(LocalDate.of(2025, 1, 1), dates.getValue());
	}

	@Test
	void convertersShowChoicesSliderLabelsAndSpinnerValues() {
		Window window = new Window();
		ChoiceBox<String> choice = new ChoiceBox<>("red", "green");
		ComboBox<String> combo = new ComboBox<>("one", "two");
		Slider slider = new Slider(0, 100, 50);
		IntegerSpinner spinner = new IntegerSpinner(0, 10, 3);
		window.add(choice, combo, slider, spinner);
		Upper upper = new Upper();
		// percent shows the integer part followed by %, and lives shows one star per unit and
		// reads back the count of characters.
		StringConverter<Double> percent = new StringConverter<>() {
			@Override public Double fromString(String string) { return Double.valueOf(string.replace("%", "")); }
			@Override public String toString(Double object) { return object.intValue() + "%"; }
		};
		StringConverter<Integer> lives = new StringConverter<>() {
			@Override public Integer fromString(String string) { return string.length(); }
			@Override public String toString(Integer object) { return "*".repeat(object); }
		};

		choice.setConverter(upper);
		combo.setConverter(upper);
		slider.setLabelFormatter(percent);
		spinner.getValueFactory().setConverter(lives);
		choice.setValue("green");
		combo.setValue("one");
		// Incrementing 3 by 1 gives 4, shown through lives as four stars.
		spinner.increment(1);

		assertSame(upper, choice.getConverter());
		assertSame(upper, combo.getConverter());
		assertSame(percent, slider.getLabelFormatter());
		assertSame(lives, spinner.getValueFactory().getConverter());
		javafx.scene.control.ChoiceBox<?> fxChoice = Views.of(choice, javafx.scene.control.ChoiceBox.class);
		javafx.scene.control.ComboBox<?> fxCombo = Views.of(combo, javafx.scene.control.ComboBox.class);
		javafx.scene.control.Spinner<?> fxSpinner = Views.of(spinner, javafx.scene.control.Spinner.class);
		// The converted texts appear only once the skins have drawn them: GREEN, ONE and ****.
		Fx.waitUntil("converted texts", 5000, () -> fxChoice.lookup(".label") != null && fxCombo.getSkin() != null
				&& "GREEN".equals(((Labeled) fxChoice.lookup(".label")).getText())
				&& "ONE".equals(((Labeled) ((ComboBoxListViewSkin<?>) fxCombo.getSkin()).getDisplayNode()).getText())
				&& "****".equals(fxSpinner.getEditor().getText()));
		// The slider's formatter turns 25.0 into "25%".
		assertEquals("25%", Fx.get(() -> Views.of(slider, javafx.scene.control.Slider.class).getLabelFormatter().toString(25.0)));

		// A null converter clears the setting on both the control and its JavaFX view.
		choice.setConverter(null);
		assertNull(choice.getConverter());
		assertNull(fxChoice.getConverter());
	}
}
