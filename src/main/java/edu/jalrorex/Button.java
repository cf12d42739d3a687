package edu.jalrorex;

import edu.Application;
import edu.priledor.JFXIconizedContent;
import edu.priledor.JFXLayoutedContent;
import edu.calnodor.JFXAlignedText;

/**
 * Button control.
 */
public class Button extends ButtonBase
{
    /**
     * This subclass exists to satisfy the type bound of the ButtonBase constructor, which needs a
     * JavaFX button that also carries these three content interfaces.
     */
    private static class Btn extends javafx.scene.control.Button implements JFXAlignedText, JFXIconizedContent,
            JFXLayoutedContent
    {
        private Btn()
        {
            super();
        }

        private Btn(String text)
        {
            super(text);
        }
    }

    private final javafx.scene.control.Button button;

    /**
     * Keeps a typed reference for the default and cancel accessors that ButtonBase lacks.
     */
    Button(Btn button)
    {
        super(button);
        this.button = button;
    }

    /**
     * Create a Button.
     */
    public Button()
    {
        this(new Btn());
    }

    /**
     * Create a Button at the specified location.
     * 
     * @param x
     *            The x-position.
     * @param y
     *            The y-position.
     */
    public Button(double x, double y)
    {
        this(new Btn());
        // Position is set directly, during construction, rather than through
        // Application.runSynchronized.
        button.setLayoutX(x);
        button.setLayoutY(y);
    }

    /**
     * Create a Button with the specified text at the specified location.
     *
     * @param x
     *            The x-position.
     * @param y
     *            The y-position.
     * @param text
     *            The text.
     */
    public Button(double x, double y, String text)
    {
        this(new Btn(text));
        button.setLayoutX(x);
        button.setLayoutY(y);
    }

    /**
     * Create a Button with the specified text.
     * 
     * @param text
     *            The text.
     */
    public Button(String text)
    {
        this(new Btn(text));
    }

    /**
     * Returns whether the button is a cancel button
     */
    public boolean isCancelButton()
    {
        return button.isCancelButton();
    }

    /**
     * Returns whether the button is a default button
     */
    public boolean isDefaultButton()
    {
        return button.isDefaultButton();
    }

    /**
     * Sets whether the button is a cancel button
     *
     * @param value
     *            The new value.
     */
    public void setCancelButton(boolean value)
    {
        // Setters go through Application.runSynchronized; the getters above read the JavaFX button
        // directly.
        Application.runSynchronized(() -> { button.setCancelButton(value); });
    }

    /**
     * Sets whether the button is a default button
     *
     * @param value
     *            The new value.
     */
    public void setDefaultButton(boolean value)
    {
        Application.runSynchronized(() -> { button.setDefaultButton(value); });
    }
}
