package edu.jalrorex;

import edu.Application;
import edu.Availability;
import edu.Node;
import edu.Parent;
import edu.Window;
import edu.renvotor.ActionControl;
import edu.renvotor.Event;
import edu.priledor.Graphic;
import edu.calnodor.TextBase;
import edu.calnovan.ObservableListAdapter;

/**
 * Class that represents selectable items contained in a Menu instance or ContextMenu instance.
 * @see     Menu
 * @see     ContextMenu
 */
public class MenuItem implements ActionControl, Graphic, Parent, TextBase, Availability {

    /**
     * Live view of a JavaFX item list as wrappers. Adding maps each wrapper to its JavaFX item,
     * and reading maps back through the item's user data. A null element maps to null both ways.
     */
    static class ObservableList extends ObservableListAdapter<MenuItem> {
        
        ObservableList(javafx.collections.ObservableList<javafx.scene.control.MenuItem> list) {
            super(list, ObservableList::transform, ObservableList::reverseTransform);
        }

        private static javafx.scene.control.MenuItem transform(MenuItem menuItem) {
            return menuItem != null ? menuItem.menuItem : null;
        }

        private static MenuItem reverseTransform(javafx.scene.control.MenuItem menuItem) {
            // Depends on the user data set by the MenuItem constructor. A JavaFX item whose user
            // data is null yields null.
            return menuItem != null ? (MenuItem) menuItem.getUserData() : null;
        }
    }

    private final ActionControl.Container actionControl;
    private final Node.Property graphic;
    final javafx.scene.control.MenuItem menuItem;

    public final Window.ReadOnlyProperty window;

    /**
     * Creates an empty item.
     */
    public MenuItem() {this(new javafx.scene.control.MenuItem());}

    /**
     * Creates an item with the given title.
     * @param text The title.
     */
    public MenuItem(final String text) {this(new javafx.scene.control.MenuItem(text));}

    /**
     * Every constructor ends here, so each JavaFX item carries its wrapper from the moment it is
     * created.
     */
    MenuItem(javafx.scene.control.MenuItem menuItem) {
        // Lets the wrapper be recovered from the JavaFX item.
        menuItem.setUserData(this);
        // The JavaFX on-action handler is installed through setOnAction. onAction is the hook
        // subclasses override.
        actionControl = new ActionControl.Container(menuItem::setOnAction, this::onAction);
        this.menuItem = menuItem;
        window = new Window.ReadOnlyProperty(this, "window");
        // window must already exist here, because the graphic property is created from it.
        graphic = window.createNodeProperty(this, "graphic", menuItem.graphicProperty());
    }

    @Override public ActionControl.Container getActionControl() {return actionControl;}

    /**
     * Triggers the action event.
     */
    public void fire() {Application.runSynchronized(() -> menuItem.fire());}

    /**
     * Gets the graphic or icon to display on the left side of the menu item.
     * @return  The graphic.
     */
    @Override public Node getGraphic() {return graphic.get();}

    /**
     * Gets the parent menu.
     * @return  The parent menu.
     */
    public Menu getParentMenu() {
        // The parent is looked up by user data, so a JavaFX parent without user data gives null.
        final javafx.scene.control.Menu result = menuItem.getParentMenu();
        return result != null ? (Menu) result.getUserData() : null;
    }

    /**
     * Gets the parent context menu.
     * @return  The parent context menu.
     */
    public ContextMenu getParentPopup() {
        final javafx.scene.control.ContextMenu result = menuItem.getParentPopup();
        return result != null ? (ContextMenu) result.getUserData() : null;
    }

    /**
     * Never null: an item without a graphic reports an empty array.
     */
    @Override public Node[] getNodes() {
        final Node result = getGraphic();
        return result != null ? new Node[] {result} : new Node[0];
    }

    /**
     * Gets the title.
     * @return  The title.
     */
    @Override public String getText() {return menuItem.getText();}

    @Override public boolean isDisable() {return menuItem.isDisable();}

    @Override public boolean isVisible() {return menuItem.isVisible();}
    
    /**
     * Hook passed to the action container. It does nothing unless overridden.
     */
    protected void onAction(Event event) {}

    @Override public void setDisable(boolean disable) {Application.runSynchronized(() -> menuItem.setDisable(disable));}

    /**
     * Sets the graphic or icon associated with this item. The graphic emphasizes the action or item purpose. It is
     * placed before the title.
     * @param graphic   The graphic.
     */
    @Override public void setGraphic(Node graphic) {Application.runSynchronized(() -> this.graphic.set(graphic));}

    /**
     * Sets the title associated with the item. The title is hint of what the item does.
     * @param text  The title.
     */
    @Override public void setText(String text) {Application.runSynchronized(() -> menuItem.setText(text));}

    /**
     * Getters read the JavaFX item directly. Setters go through Application.runSynchronized.
     */
    @Override public void setVisible(boolean visible) {Application.runSynchronized(() -> menuItem.setVisible(visible));}
}
