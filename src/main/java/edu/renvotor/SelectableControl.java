/*
 * Adds a selected flag, backed by a BooleanProperty, to a control, together with selection-change
 * listeners held in a Container. The container subscribes to the property once; every change runs
 * the registered listeners in order, then the control's own callback. setSelected and listener
 * registration go through Application.runSynchronized, while isSelected reads the property
 * directly.
 */
package edu.renvotor;

import edu.Application;

import java.util.LinkedHashSet;
import java.util.function.BiConsumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ObservableValue;

public interface SelectableControl {

    class Container {
        private final BiConsumer<Boolean, Boolean> onSelectionChanged;
        private final BooleanProperty selectedProperty;
        /**
         * Insertion-ordered, and a listener added twice is stored only once.
         */
        private final LinkedHashSet<BiConsumer<Boolean, Boolean>> selectionChangedListeners;
        public Container(BooleanProperty selectedProperty, BiConsumer<Boolean, Boolean> onSelectionChanged) {
            this.onSelectionChanged = onSelectionChanged;
            this.selectedProperty = selectedProperty;
            this.selectionChangedListeners = new LinkedHashSet<>();
            selectedProperty.addListener(this::onValueChanged);
        }
        /**
         * Takes primitive booleans, so the Boolean old and new values are unboxed for this method
         * reference.
         */
        private void onValueChanged(ObservableValue<? extends Boolean> observable, boolean oldValue, boolean newValue) {
            // Loops over a copy, so listeners may add or remove listeners during dispatch without
            // a ConcurrentModificationException.
            for (final BiConsumer<Boolean, Boolean> method : new LinkedHashSet<>(selectionChangedListeners)) {
                method.accept(oldValue, newValue);
            }
            // The control's callback always comes after every registered listener.
            onSelectionChanged.accept(oldValue, newValue);
        }
    }

    default void addSelectionChangedListener(BiConsumer<Boolean, Boolean> method) {
        Application.runSynchronized(() -> getSelectable().selectionChangedListeners.add(method));
    }

    Container getSelectable();

    default boolean isSelected() {
        return getSelectable().selectedProperty.get();
    }

    default void removeSelectionChangedListener(BiConsumer<Boolean, Boolean> method) {
        Application.runSynchronized(() -> getSelectable().selectionChangedListeners.remove(method));
    }

    /**
     * A JavaFX property fires change listeners only when the value actually changes, so setting
     * the current value again notifies no one.
     */
    default void setSelected(boolean selected) {
        Application.runSynchronized(() -> getSelectable().selectedProperty.set(selected));
    }

}
