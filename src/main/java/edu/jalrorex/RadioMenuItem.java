/*
 * Wraps a JavaFX radio menu item so it behaves as a MenuItem and also as a toggle with a selected
 * state. The toggle and selection containers are both built on the same JavaFX item that the
 * MenuItem base already wraps.
 */
package edu.jalrorex;

import edu.renvotor.SelectableControl;

public class RadioMenuItem extends MenuItem implements Toggle {

    private final Toggle.Container toggle;
    private final SelectableControl.Container selectable;

    /**
     * Creates an empty selectable item.
     */
    public RadioMenuItem() {this(new javafx.scene.control.RadioMenuItem());}

    /**
     * Creates an item with the given name.
     * @param text The name.
     */
    public RadioMenuItem(String text) {this(new javafx.scene.control.RadioMenuItem(text));}

    private RadioMenuItem(javafx.scene.control.RadioMenuItem radioMenuItem) {
        // The base constructor must run first: it stores this wrapper as the item's user data and
        // sets up the action and graphic wiring.
        super(radioMenuItem);
        toggle = new Toggle.Container(radioMenuItem);
        // Selection is read from the item's selected property, and changes are passed to
        // onSelectionChanged, which subclasses can override.
        selectable = new SelectableControl.Container(radioMenuItem.selectedProperty(), this::onSelectionChanged);
    }

    @Override public Toggle.Container getToggle() {return toggle;}

    @Override public SelectableControl.Container getSelectable() {return selectable;}

    protected void onSelectionChanged(boolean oldValue, boolean newValue) {}
}
