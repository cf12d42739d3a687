package edu.jalrorex;

import edu.priledor.JFXLayoutedContent;
import edu.calnodor.JFXText;

public class PasswordField extends TextField {
    
    /**
     * Adds the layout and text interfaces to the JavaFX field so the TextField base can wrap it.
     */
    private static class Pwd extends javafx.scene.control.PasswordField implements JFXLayoutedContent, JFXText {}

    /**
     * Creates an empty password field.
     */
    public PasswordField() {super(new Pwd());}

    /**
     * Creates an password field at the specified location with the given information.
     * @param x         The x-axis position in the parent container.
     * @param y         The y-axis position in the parent container.
     */
    public PasswordField(double x, double y) {this(new Pwd(), x, y);}

    /**
     * Takes the concrete Pwd so the position can be set after super(), which must come first.
     */
    private PasswordField(Pwd passwordField, double x, double y) {
        super(passwordField);
        passwordField.setLayoutX(x);
        passwordField.setLayoutY(y);
    }
}
