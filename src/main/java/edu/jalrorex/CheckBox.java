package edu.jalrorex;

import edu.Application;
import edu.renvotor.SelectableControl;
import edu.priledor.JFXIconizedContent;
import edu.priledor.JFXLayoutedContent;
import edu.calnodor.JFXAlignedText;

/**
 * CheckBox control.
 */
public class CheckBox extends ButtonBase implements SelectableControl
{
    /**
     * This subclass exists to satisfy the type bound of the ButtonBase constructor, which needs
     * these three content interfaces.
     */
    private static class Chk extends javafx.scene.control.CheckBox implements JFXAlignedText, JFXIconizedContent,
            JFXLayoutedContent
    {
        private Chk()
        {
            super();
        }

        private Chk(String text)
        {
            super(text);
        }
    }

    private final javafx.scene.control.CheckBox checkbox;

    private final SelectableControl.Container selectable;

    public CheckBox()
    {
        this(new Chk());
    }

    /**
     * Private so that every public constructor builds its own Chk.
     */
    private CheckBox(Chk checkbox)
    {
        super(checkbox);
        this.checkbox = checkbox;
        // Changes to the selected property are passed to onSelectionChanged.
        this.selectable = new SelectableControl.Container(checkbox.selectedProperty(), this::onSelectionChanged);
    }

    /**
     * Create a CheckBox at the specified location.
     * 
     * @param x
     *            The x-position.
     * @param y
     *            The y-position.
     */
    public CheckBox(double x, double y)
    {
        this(new Chk());
        checkbox.setLayoutX(x);
        checkbox.setLayoutY(y);
    }

    /**
     * Create a CheckBox with the specified text at the specified location.
     *
     * @param x
     *            The x-position.
     * @param y
     *            The y-position.
     * @param text
     *            The text.
     */
    public CheckBox(double x, double y, String text)
    {
        this(new Chk(text));
        checkbox.setLayoutX(x);
        checkbox.setLayoutY(y);
    }

    /**
     * Create a CheckBox with the specified text.
     * 
     * @param text
     *            The text.
     */
    public CheckBox(String text)
    {
        this(new Chk(text));
    }

    @Override
    public SelectableControl.Container getSelectable()
    {
        return selectable;
    }

    /**
     * Returns true if the CheckBox is allowed to be in an indeterminate state
     */
    public boolean isAllowIndeterminate()
    {
        return checkbox.isAllowIndeterminate();
    }

    /**
     * Returns true if the CheckBox is in an indeterminate state
     */
    public boolean isIndeterminate()
    {
        return checkbox.isIndeterminate();
    }

    /**
     * Empty hook for subclasses, receiving the selected state before and after each change.
     */
    protected void onSelectionChanged(boolean oldValue, boolean newValue)
    {
    }

    /**
     * Determines whether the checkbox is allowed to be in an indeterminate state
     *
     * @param value
     *            True or false.
     */
    public void setAllowIndeterminate(boolean value)
    {
        // Setters go through Application.runSynchronized; the getters above read the JavaFX
        // checkbox directly.
        Application.runSynchronized(() -> { checkbox.setAllowIndeterminate(value); });
    }

    /**
     * If true the checkbox will be in an indeterminate state
     * 
     * @param value
     *            True or false.
     */
    public void setIndeterminate(boolean value)
    {
        Application.runSynchronized(() -> { checkbox.setIndeterminate(value); });
    }
}
