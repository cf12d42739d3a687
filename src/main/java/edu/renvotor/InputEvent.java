/*
 * Wraps a JavaFX input event so that listeners see this package's Event, with the source mapped to
 * the user data of the dispatching scene or node.
 */
package edu.renvotor;

import javafx.scene.Node;
import javafx.scene.Scene;

public interface InputEvent extends edu.renvotor.Event
    {
    class Event<E extends javafx.scene.input.InputEvent> implements InputEvent
        {
        protected final E event;

        protected Event(E event) { this.event = event; }

        @Override public void consume() { event.consume(); }

        /**
         * A Scene or Node source yields its user data, which is null if none was set; any other
         * source is returned unchanged.
         */
        @Override public Object getSource()
            {
            Object source = this.event.getSource();

            if (source instanceof Scene)
                return ((Scene)source).getUserData();

            if (source instanceof Node)
                return ((Node)source).getUserData();

            return source;
            }

        @Override public int hashCode() { return this.event.hashCode(); }

        @Override public String toString() { return this.event.toString(); }
        }
    }
