/*
 * Lets a control expose a read-only object property plus a set of change listeners kept in a
 * Container. The container subscribes once to the property; on each change it calls the registered
 * listeners in the order they were added, then the control's own callback. Adding and removing
 * listeners go through Application.runSynchronized, while getValue reads the property directly.
 */
package edu.renvotor;

import edu.Application;

import java.util.LinkedHashSet;
import java.util.function.BiConsumer;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.value.ObservableValue;

public interface ReadOnlyValueControl<T> {

    /**
     * Built once per control; the constructor attaches the property listener, so listeners added
     * later are reached through this container rather than attached to the property themselves.
     */
    class Container<T, P extends ReadOnlyObjectProperty<T>> {
        private final BiConsumer<T, T> onValueChanged;
        /**
         * A LinkedHashSet keeps calls in insertion order, and adding the same listener twice
         * registers it only once.
         */
        private final LinkedHashSet<BiConsumer<T, T>> valueChangedListeners;
        /**
         * Left package-visible so ValueControl can reach it to set the value.
         */
        final P valueProperty;
        public Container(P valueProperty, BiConsumer<T, T> onValueChanged) {
            this.onValueChanged = onValueChanged;
            this.valueProperty = valueProperty;
            this.valueChangedListeners = new LinkedHashSet<>();
            valueProperty.addListener(this::onValueChanged);
        }
        private void onValueChanged(ObservableValue<? extends T> observable, T oldValue, T newValue) {
            // Loops over a copy, so a listener that adds or removes listeners while running does
            // not cause a ConcurrentModificationException; such changes apply from the next change
            // on.
            for (final BiConsumer<T, T> method : new LinkedHashSet<>(valueChangedListeners)) {
                method.accept(oldValue, newValue);
            }
            // The control's own callback runs last, after every registered listener.
            onValueChanged.accept(oldValue, newValue);
        }
    }

    default void addValueChangedListener(BiConsumer<T, T> method) {
        Application.runSynchronized(() -> getValueControl().valueChangedListeners.add(method));
    }

    default T getValue() {
        return getValueControl().valueProperty.get();
    }

    Container<T, ? extends ReadOnlyObjectProperty<T>> getValueControl();

    default void removeValueChangedListener(BiConsumer<T, T> method) {
        Application.runSynchronized(() -> getValueControl().valueChangedListeners.remove(method));
    }

}
