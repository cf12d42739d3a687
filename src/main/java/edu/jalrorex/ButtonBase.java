/*
 * Wraps a JavaFX button-type control so that arm, disarm and fire each run through
 * Application.runSynchronized, while isArmed reads the control directly. Action handling goes to
 * an ActionControl.Container built from the control's setOnAction and this class's onAction hook.
 */
package edu.jalrorex;

import edu.Application;
import edu.renvotor.ActionControl;
import edu.renvotor.Event;
import edu.priledor.JFXIconizedContent;
import edu.priledor.JFXLayoutedContent;
import edu.calnodor.JFXAlignedText;

public class ButtonBase extends Labeled implements ActionControl, Armable
{
    private final javafx.scene.control.ButtonBase buttonBase;

    private final ActionControl.Container actionControl;

    <B extends javafx.scene.control.ButtonBase & JFXAlignedText & JFXIconizedContent & JFXLayoutedContent> ButtonBase(
            B buttonBase)
    {
        super(buttonBase);
        this.buttonBase = buttonBase;
        // The container gets the control's setOnAction and the overridable onAction, so subclasses
        // react to actions by overriding onAction.
        this.actionControl = new ActionControl.Container(buttonBase::setOnAction, this::onAction);
    }

    /**
     * Arms the button.
     */
    public void arm()
    {
        Application.runSynchronized(() -> { buttonBase.arm(); });
    }

    /**
     * Disarms the button.
     */
    public void disarm()
    {
        Application.runSynchronized(() -> { buttonBase.disarm(); });
    }

    /**
     * Fires the button's action event.
     */
    public void fire()
    {
        Application.runSynchronized(() -> { buttonBase.fire(); });
    }

    @Override
    public ActionControl.Container getActionControl()
    {
        return actionControl;
    }

    /**
     * Returns true if the button is armed
     */
    public boolean isArmed()
    {
        return buttonBase.isArmed();
    }

    /**
     * Does nothing here; subclasses override it.
     */
    protected void onAction(Event event)
    {
    }
}
