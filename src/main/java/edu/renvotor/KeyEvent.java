/*
 * Wraps a JavaFX key event in this package's KeyEvent interface. Each accessor reads the wrapped
 * event held by InputEvent.Event, and the key code is converted into this package's KeyCode.
 */
package edu.renvotor;

public interface KeyEvent extends InputEvent, KeyModifiable {

    String getCharacter();

    KeyCode getCode();

    String getText();

    /**
     * Passes the JavaFX event up to InputEvent.Event, which keeps it in the field named event that
     * every method here reads.
     */
    class Event extends InputEvent.Event<javafx.scene.input.KeyEvent> implements KeyEvent {

        public Event(javafx.scene.input.KeyEvent event) {
            super(event);
        }

        @Override
        public String getCharacter() {
            return event.getCharacter();
        }

        @Override
        public KeyCode getCode() {
            // Converts through KeyCode.get instead of exposing the JavaFX key code type.
            return KeyCode.get(event.getCode());
        }

        @Override
        public String getText() {
            return event.getText();
        }

        @Override
        public boolean isAltDown() {
            return event.isAltDown();
        }

        @Override
        public boolean isControlDown() {
            return event.isControlDown();
        }

        @Override
        public boolean isMetaDown() {
            return event.isMetaDown();
        }

        @Override
        public boolean isShiftDown() {
            return event.isShiftDown();
        }

        @Override
        public boolean isShortcutDown() {
            return event.isShortcutDown();
        }

    }

}
