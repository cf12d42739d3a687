/*
 * Wraps a JavaFX choice box and splits its features across three containers: one for showing,
 * hiding and the string converter, one over the control's item list, and one over its value
 * property with the onValueChanged hook. Each public constructor builds a Box and passes it to the
 * private constructor, which wires all three containers.
 */
package edu.jalrorex;

import edu.renvotor.ItemListControl;
import edu.renvotor.ReadOnlyValueControl;
import edu.renvotor.ValueControl;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;
import edu.calnovan.StringConverterProperty;

import javafx.beans.property.ObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * ChoiceBox control.
 */
public class ChoiceBox<T> extends Control implements Choice<T>, ValueControl<T>, ItemListControl<T>
{
    /**
     * Box adds JFXLayoutedContent and Hideable to the JavaFX choice box, so the same object can
     * serve as the Hideable that the choice container shows and hides.
     */
    static class Box<T> extends javafx.scene.control.ChoiceBox<T> implements JFXLayoutedContent, Hideable
    {
        private Box()
        {
            super();
        }

        private Box(ObservableList<T> items)
        {
            super(items);
        }
    }

    private final Choice.Container<T> choice;

    private final ItemListControl.Container<T> itemList;

    private final ReadOnlyValueControl.Container<T, ObjectProperty<T>> value;

    private ChoiceBox(Box<T> choiceBox)
    {
        super(choiceBox, new LayoutedContent.Container(choiceBox));
        // The converter property is built over the control's converterProperty, so getConverter
        // and setConverter act on the JavaFX control.
        this.choice = new Choice.Container<T>(choiceBox, new StringConverterProperty<T>(this, "stringConverter",
                choiceBox.converterProperty()));
        this.itemList = new ItemListControl.Container<T>(this, choiceBox.getItems());
        this.value = new ReadOnlyValueControl.Container<T, ObjectProperty<T>>(choiceBox.valueProperty(),
                this::onValueChanged);
    }

    /**
     * Create an empty ChoiceBox.
     */
    public ChoiceBox()
    {
        this(new Box<T>());
    }

    /**
     * Create a ChoiceBox containing specific elements, displayed in the ChoiceBox in the natural order
     * specified.
     * 
     * @param items
     *            The items contained within the ChoiceBox.
     */
    @SafeVarargs
    public ChoiceBox(T... items)
    {
        // The items are copied in order into a new observable list, which becomes the box's item
        // list.
        this(new Box<T>(FXCollections.observableArrayList(items)));
    }

    @Override
    public Choice.Container<T> getChoice()
    {
        return choice;
    }

    @Override
    public ItemListControl.Container<T> getItemListControl()
    {
        return itemList;
    }

    @Override
    public ReadOnlyValueControl.Container<T, ObjectProperty<T>> getValueControl()
    {
        return value;
    }

    /**
     * Does nothing here; subclasses override it to react to value changes.
     */
    protected void onValueChanged(T oldValue, T newValue)
    {
    }
}
