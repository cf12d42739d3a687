/*
 * Lets a control expose a double property with change listeners. The Container listens to the
 * JavaFX property once, converts each old and new Number to Double, and calls the added listeners
 * in insertion order before the control's own onValueChanged callback. Writes and listener changes
 * go through Application.runSynchronized, while getValue reads the property directly.
 */
package edu.renvotor;

import edu.Application;

import java.util.LinkedHashSet;
import java.util.function.BiConsumer;

import javafx.beans.property.DoubleProperty;
import javafx.beans.value.ObservableValue;

public interface DoubleValueControl
    {
    class Container
        {
        private final BiConsumer<Double, Double> onValueChanged;
        private final DoubleProperty valueProperty;
        private final LinkedHashSet<BiConsumer<Double, Double>> valueChangedListeners;

        public Container(DoubleProperty valueProperty, BiConsumer<Double, Double> onValueChanged)
            {
            this.onValueChanged = onValueChanged;
            this.valueProperty = valueProperty;
            this.valueChangedListeners = new LinkedHashSet<>();

            // Registered in the constructor, so the listeners and the callback see every change
            // made after creation.
            valueProperty.addListener(this::onValueChanged);
            }

        private void onValueChanged(ObservableValue<? extends Number> observable,
                                    Number oldValue,
                                    Number newValue)
            {
            Double o = oldValue.doubleValue(), n = newValue.doubleValue();

            // Iterates a copy so listeners can add or remove listeners while being called.
            for (BiConsumer<Double, Double> method : new LinkedHashSet<>(this.valueChangedListeners))
                method.accept(o, n);

            this.onValueChanged.accept(o, n);
            }
        }

    default double getValue() { return this.getValueControl().valueProperty.get(); }

    Container getValueControl();

    default void addValueChangedListener(BiConsumer<Double, Double> method)
        {
        Application.runSynchronized(() -> this.getValueControl().valueChangedListeners.add(method));
        }

    default void removeValueChangedListener(BiConsumer<Double, Double> method)
        {
        Application.runSynchronized(() -> this.getValueControl().valueChangedListeners.remove(method));
        }

    /**
     * JavaFX fires change listeners only when the value actually differs, so setting 2.5 on a
     * value that is already 2.5 calls no listener.
     */
    default void setValue(double value)
        {
        Application.runSynchronized(() -> this.getValueControl().valueProperty.set(value));
        }
    }
