package edu.jalrorex;

/**
 * Class represents a horizontal line in the menu. It is often used to group menu items.
 * @see     Menu
 * @see     ContextMenu
 */
public class SeparatorMenuItem extends CustomMenuItem {

    /**
     * Creates an empty separator.
     */
    public SeparatorMenuItem() {super(new javafx.scene.control.SeparatorMenuItem());}
}
