/*
 * Mirrors JavaFX mouse buttons so callers need not depend on the JavaFX type.
 */
package edu.renvotor;

public enum MouseButton {
    BACK, FORWARD, MIDDLE, NONE, PRIMARY, SECONDARY;

    /**
     * Maps each JavaFX constant to the same-named one here. A null argument throws
     * NullPointerException at the switch; a constant matched by no case yields null.
     */
    static MouseButton get(javafx.scene.input.MouseButton mouseButton) {
        switch (mouseButton) {
            case NONE -> { return MouseButton.NONE; }
            case PRIMARY -> { return MouseButton.PRIMARY; }
            case MIDDLE -> { return MouseButton.MIDDLE; }
            case SECONDARY -> { return MouseButton.SECONDARY; }
            case BACK -> { return MouseButton.BACK; }
            case FORWARD -> { return MouseButton.FORWARD; }
        }
        return null;
    }

}
