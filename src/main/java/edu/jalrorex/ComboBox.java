/*
 * Wraps a JavaFX ComboBox as a choice control with a converter, an observable item list, a value
 * and an editor. Each of these is held in a container built in the private constructor around the
 * matching JavaFX property. Arming, editing and action handling come from ComboBoxBase.
 * Visible-row changes go through Application.runSynchronized, while getters read the JavaFX box
 * directly.
 */
package edu.jalrorex;

import edu.Application;
import edu.renvotor.ItemListControl;
import edu.renvotor.ReadOnlyValueControl;
import edu.priledor.JFXLayoutedContent;
import edu.calnovan.StringConverterProperty;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.ObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import lombok.val;

public class ComboBox<T> extends ComboBoxBase<T> implements Choice<T>, ItemListControl<T> {
	private final javafx.scene.control.ComboBox<T> comboBox;
	private final Choice.Container<T> choice;
	private final ItemListControl.Container<T> itemList;
	private final ObjectBinding<TextField> editor;
	private final ReadOnlyValueControl.Container<T, ObjectProperty<T>> value;

	/**
	 * The JavaFX ComboBox already has show, hide and isShowing, so implementing Hideable adds no
	 * code here. JFXLayoutedContent meets the type bound of the ComboBoxBase constructor.
	 */
	static class Cmb<T> extends javafx.scene.control.ComboBox<T> implements JFXLayoutedContent, Hideable {
		@SuppressWarnings("unchecked")
		private Cmb() {
			super();
		}

		@SuppressWarnings("unchecked")
		private Cmb(ObservableList<T> input) {
			super(input);
		}
	}

	private ComboBox(Cmb<T> comboBox) {
		super(comboBox);

		this.comboBox = comboBox;
		// The choice container gets the JavaFX box and a string-converter property named
		// "stringConverter" that is backed by the box's own converterProperty.
		choice = new Choice.Container<>(comboBox, new StringConverterProperty<>(this, "stringConverter", comboBox.converterProperty()));
		// The item container works on the box's live item list, so changes made through it appear
		// in the JavaFX box.
		itemList = new ItemListControl.Container<>(this, comboBox.getItems());
		value = new ReadOnlyValueControl.Container<>(comboBox.valueProperty(), this::onValueChanged);

		val editor = comboBox.editorProperty();
		// The binding depends on the JavaFX editor property and caches its result. getEditor
		// therefore returns the same TextField wrapper until JavaFX replaces the editor; after
		// that, the next read builds a new wrapper.
		this.editor = Bindings.createObjectBinding(() -> new TextField(editor.getValue()), editor);
	}

	public ComboBox() {
		this(new Cmb<>());
	}

	@SafeVarargs
	public ComboBox(T... items) {
		// The varargs items are copied into a new observable list, which becomes the box's item
		// list. Calling with no items gives an empty box.
		this(new Cmb<>(FXCollections.observableArrayList(items)));
	}

	@Override public Choice.Container<T> getChoice() { return choice; }
	
	public TextField getEditor() { return editor.get(); }
	
	/**
	 * Reads the value straight from the JavaFX box instead of going through the value container.
	 */
	@Override public T getValue() { return comboBox.getValue(); }
	
	@Override public ReadOnlyValueControl.Container<T, ObjectProperty<T>> getValueControl() { return value; }
	
	public int getVisibleRowCount() { return comboBox.getVisibleRowCount(); }
	
	/**
	 * Empty hook handed to the value container as its change callback; subclasses override it to
	 * react to selection changes.
	 */
	protected void onValueChanged(T oldValue, T newValue) {}
	
	public void setVisisbleRowCount(int count) {
		Application.runSynchronized(() -> comboBox.setVisibleRowCount(count));
	}

	@Override public ItemListControl.Container<T> getItemListControl() { return itemList; }
}
