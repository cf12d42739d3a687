package edu.jalrorex;

import edu.priledor.JFXIconizedContent;
import edu.priledor.JFXLayoutedContent;
import edu.calnodor.JFXAlignedText;

/**
 * Class represents a button that can be selected or deselected with a single left-click.
 */
public class RadioButton extends ToggleButton {

    /**
     * Adds the text alignment, icon and layout interfaces to the JavaFX radio button so the
     * ToggleButton base can wrap it.
     */
    private static class Btn extends javafx.scene.control.RadioButton implements JFXAlignedText, JFXIconizedContent, JFXLayoutedContent {
        private Btn() {}

        private Btn(String text) {super(text);}
    }

    /**
     * Creates an empty radio button.
     */
    public RadioButton() {super(new Btn());}

    /**
     * Creates a radio button at the specified location on the parent container.
     * @param x         The x-axis position in the parent container.
     * @param y         The y-axis position in the parent container.
     */
    public RadioButton(double x, double y) {this(new Btn(), x, y);}

    /**
     * Creates a radio button at the specified location on the parent container with the given label.
     * @param x         The x-axis position in the parent container.
     * @param y         The y-axis position in the parent container.
     * @param text      The label.
     */
    public RadioButton(double x, double y, String text) {this(new Btn(text), x, y);}

    /**
     * Creates a radio button with the given label.
     * @param text  The label.
     */
    public RadioButton(final String text) {super(new Btn(text));}

    /**
     * Lets the positioned constructors set the layout after super(), which must run first. x and y
     * are relative to the parent container.
     */
    private RadioButton(Btn button, double x, double y) {
        super(button);
        button.setLayoutX(x);
        button.setLayoutY(y);
    }
}
