/*
 * Wraps a JavaFX check menu item and exposes its checked state through a
 * SelectableControl.Container built from the item's selectedProperty and the onSelectionChanged
 * hook.
 */
package edu.jalrorex;

import edu.renvotor.SelectableControl;

public class CheckMenuItem extends MenuItem implements SelectableControl
{
    private final SelectableControl.Container selectable;

    private CheckMenuItem(javafx.scene.control.CheckMenuItem checkMenuItem)
    {
        super(checkMenuItem);
        this.selectable = new SelectableControl.Container(checkMenuItem.selectedProperty(), this::onSelectionChanged);
    }

    public CheckMenuItem()
    {
        this(new javafx.scene.control.CheckMenuItem());

    }

    public CheckMenuItem(String text)
    {
        this(new javafx.scene.control.CheckMenuItem(text));
    }

    @Override
    public SelectableControl.Container getSelectable()
    {
        return selectable;
    }

    /**
     * Does nothing here; subclasses override it to react when the selected state changes.
     */
    protected void onSelectionChanged(boolean oldValue, boolean newValue)
    {
    }
}
