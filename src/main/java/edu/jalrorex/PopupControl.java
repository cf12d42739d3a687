package edu.jalrorex;

import edu.Popup;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;

/**
 * Class is a layouted container which have the ability to be popup.
 * @param <C> The type of the popup control.
 * @see       LayoutedContent
 * @see       Popup
 */
public class PopupControl<C extends javafx.scene.control.PopupControl & JFXLayoutedContent> extends Popup<C> implements LayoutedContent {

    private final LayoutedContent.Container layoutedContent;

    /**
     * Creates a new popup control with the given control node.
     * @param popupControl  The control node.
     */
    protected PopupControl(C popupControl) {
        super(popupControl);
        // The bound on C guarantees the popup implements JFXLayoutedContent. The layout container
        // therefore wraps the same object the Popup base holds.
        layoutedContent = new LayoutedContent.Container(popupControl);
    }

    @Override public LayoutedContent.Container getLayoutedContent() {return layoutedContent;}
}
