/*
 * Adds a writable value to ReadOnlyValueControl, backed by an ObjectProperty.
 */
package edu.renvotor;

import edu.Application;

import javafx.beans.property.ObjectProperty;

public interface ValueControl<T> extends ReadOnlyValueControl<T> {

    /**
     * Narrows the container type so its property can be set.
     */
    @Override
    Container<T, ? extends ObjectProperty<T>> getValueControl();

    default void setValue(T value) {
        // Setting the property fires the container's listener, which notifies the registered
        // listeners and then the control's callback.
        Application.runSynchronized(() -> getValueControl().valueProperty.set(value));
    }

}
