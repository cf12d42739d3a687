/*
 * Varargs shortcuts for a menu item list, each passing its array straight to the matching
 * all-items method.
 */
package edu.jalrorex;

import edu.renvotor.ItemListControl;

public interface MenuItemList extends ItemListControl<MenuItem> {

    default void addItems(MenuItem... items) {addAllItems(items);}

    default boolean setItems(MenuItem... items) {return setAllItems(items);}

    default boolean removeItems(MenuItem... items) {return removeAllItems(items);}
}
