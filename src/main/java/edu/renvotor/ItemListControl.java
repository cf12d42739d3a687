/*
 * Gives an implementing control list-style access to an ObservableList that it keeps in a
 * Container. The implementor only supplies getItemListControl, and each default method forwards to
 * the matching list call. Calls that change the list (add, remove, set, replace, retain, sort,
 * clear) run through Application.runSynchronized and pass back its result. Reads such as contains,
 * get, indexOf, size and toArray reach the list directly without that wrapper.
 */
package edu.renvotor;

import edu.Application;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.UnaryOperator;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public interface ItemListControl<T> {

    /**
     * Keeps the list private to this interface, so outside code reaches it only through the
     * default methods below; the constructor stores the given list itself, so changes made here
     * show up in that same list.
     */
    class Container<T> {
        private final ObservableList<T> items;
        public Container(ItemListControl<T> base, ObservableList<T> items) {
            this.items = items;
        }
    }

    /**
     * Every default method calls this again on each use, so the list each one works on is
     * whichever container this returns at that moment.
     */
    Container<T> getItemListControl();

    default void addItem(T item) {
        Application.runSynchronized(() -> getItemListControl().items.add(item));
    }

    default void addAllItems(Collection<? extends T> items) {
        Application.runSynchronized(() -> getItemListControl().items.addAll(items));
    }

    default void addAllItems(T[] items) {
        Application.runSynchronized(() -> getItemListControl().items.addAll(items));
    }

    default void clearItems() {
        Application.runSynchronized(() -> getItemListControl().items.clear());
    }

    /**
     * Unlike the mutating methods, these reads are not passed through Application.runSynchronized.
     */
    default boolean containsItem(T item) {
        return getItemListControl().items.contains(item);
    }

    default boolean containsAllItems(Collection<? extends T> items) {
        return getItemListControl().items.containsAll(items);
    }

    default T getItem(int index) {
        return getItemListControl().items.get(index);
    }

    /**
     * The generator fixes the runtime array type and receives the current size, e.g. a 3-item list
     * gets generator.apply(3), whose array toArray then fills.
     */
    default T[] getAllItems(IntFunction<T[]> generator) {
        ObservableList<T> items = getItemListControl().items;
        return items.toArray(generator.apply(items.size()));
    }

    default boolean hasItems() {
        return !getItemListControl().items.isEmpty();
    }

    default int indexOfItem(T item) {
        return getItemListControl().items.indexOf(item);
    }

    default int lastIndexOfItem(T item) {
        return getItemListControl().items.lastIndexOf(item);
    }

    /**
     * For an Integer list, removeItem(2) with an int literal picks this index overload rather than
     * removeItem(T).
     */
    default T removeItem(int index) {
        return Application.runSynchronized(() -> getItemListControl().items.remove(index));
    }

    default boolean removeItem(T item) {
        return Application.runSynchronized(() -> getItemListControl().items.remove(item));
    }

    /**
     * Removes the range from inclusive to to exclusive, e.g. removeItems(1, 3) on [a, b, c, d]
     * leaves [a, d].
     */
    default void removeItems(int from, int to) {
        Application.runSynchronized(() -> getItemListControl().items.remove(from, to));
    }

    default boolean removeAllItems(Collection<? extends T> items) {
        return Application.runSynchronized(() -> getItemListControl().items.removeAll(items));
    }

    default boolean removeAllItems(T[] items) {
        return Application.runSynchronized(() -> getItemListControl().items.removeAll(items));
    }

    default void replaceAllItems(UnaryOperator<T> operator) {
        Application.runSynchronized(() -> getItemListControl().items.replaceAll(operator));
    }

    default boolean retainAllItems(Collection<? extends T> items) {
        return Application.runSynchronized(() -> getItemListControl().items.retainAll(items));
    }

    default T setItem(int index, T item) {
        return Application.runSynchronized(() -> getItemListControl().items.set(index, item));
    }

    /**
     * Replaces the whole contents in one call rather than clearing and adding separately.
     */
    default boolean setAllItems(Collection<? extends T> items) {
        return Application.runSynchronized(() -> getItemListControl().items.setAll(items));
    }

    default boolean setAllItems(T[] items) {
        return Application.runSynchronized(() -> getItemListControl().items.setAll(items));
    }

    default int countItems() {
        return getItemListControl().items.size();
    }

    /**
     * FXCollections.sort orders the observable list in place and reports the reordering to its
     * listeners.
     */
    default void sort(Comparator<? super T> comparator) {
        Application.runSynchronized(() -> FXCollections.sort(getItemListControl().items, comparator));
    }

    /**
     * The returned list is a view backed by the live list, so edits through it reach the items
     * directly and skip Application.runSynchronized.
     */
    default List<T> itemSubList(int fromIndex, int toIndex) {
        return getItemListControl().items.subList(fromIndex, toIndex);
    }

    default Object[] toArray() {
        return getItemListControl().items.toArray();
    }

}
