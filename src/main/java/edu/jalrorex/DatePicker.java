/*
 * Wraps a JavaFX DatePicker so its LocalDate value, text editor and week-number display are
 * reachable through this library's types. The private constructor builds the editor binding and
 * the value container around the JavaFX properties. Other constructors only choose how the JavaFX
 * picker is created.
 */
package edu.jalrorex;

import edu.Application;
import edu.renvotor.ReadOnlyValueControl;
import edu.priledor.JFXLayoutedContent;

import java.time.LocalDate;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.ObjectProperty;

import lombok.val;

public class DatePicker extends ComboBoxBase<LocalDate> {
	private final javafx.scene.control.DatePicker datePicker;
	private final ObjectBinding<TextField> editor;
	private final ReadOnlyValueControl.Container<LocalDate, ObjectProperty<LocalDate>> value;

	static class Dte extends javafx.scene.control.DatePicker implements JFXLayoutedContent {
		@SuppressWarnings("unchecked") private Dte() {}
		/**
		 * Passing the date to the JavaFX constructor sets the initial value without a later
		 * setValue call.
		 */
		@SuppressWarnings("unchecked") private Dte(LocalDate date) { super(date); }
	}

	private DatePicker(Dte datePicker) {
		super(datePicker);

		this.datePicker = datePicker;

		val editor = datePicker.editorProperty();
		// The binding caches one TextField wrapper per JavaFX editor and builds a new one only
		// after the editor property changes.
		this.editor = Bindings.createObjectBinding(() -> new TextField(editor.getValue()), editor);

		// The value container is built last and reports date changes to onValueChanged.
		value = new ReadOnlyValueControl.Container<>(datePicker.valueProperty(), this::onValueChanged);
	}

	public DatePicker() {
		this(new Dte());
	}

	public DatePicker(LocalDate date) {
		this(new Dte(date));
	}

	public TextField getEditor() { return editor.get(); }

	@Override public ReadOnlyValueControl.Container<LocalDate, ObjectProperty<LocalDate>> getValueControl() { return value; }

	protected void onValueChanged(LocalDate oldDate, LocalDate newDate) {}

	public boolean isShowWeekNumbers() { return datePicker.isShowWeekNumbers(); }

	public void setShowWeekNumbers(boolean show) {
		// Changes whether the JavaFX picker's popup shows week numbers.
		Application.runSynchronized(() -> datePicker.setShowWeekNumbers(show));
	}
}
