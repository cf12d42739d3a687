/*
 * Gives a control an action event channel. The owning control builds a Container, which registers
 * itself as the JavaFX action handler through the supplied setter. Each action is wrapped as this
 * package's Event and passed first to the listeners added through the default methods, in
 * insertion order, and then to the control's own onAction callback.
 */
package edu.renvotor;

import edu.Application;

import java.util.LinkedHashSet;
import java.util.function.Consumer;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;

public interface ActionControl
    {
    class Container
        {
        private final Consumer<Event> onAction;
        private final LinkedHashSet<Consumer<Event>> actionListeners;

        public Container(Consumer<EventHandler<ActionEvent>> eventHandler, Consumer<Event> onAction)
            {
            this.onAction = onAction;
            this.actionListeners = new LinkedHashSet<>();

            eventHandler.accept(this::onAction);
            }

        private void onAction(ActionEvent event)
            {
            Event e = new Event()
                {
                @Override public void consume()
                    {
                    event.consume();
                    }

                // Source is the user data of the node or menu item, that is, the edu wrapper.
                @Override public Object getSource() { return event.getSource() instanceof Node ? ((Node)event.getSource()).getUserData() : ((javafx.scene.control.MenuItem)event.getSource()).getUserData(); }
                };

            // Iterates a copy so listeners may add or remove listeners while being called; such
            // changes apply from the next action.
            for (Consumer<Event> method : new LinkedHashSet<>(this.actionListeners))
                method.accept(e);

            // Runs after every listener, even if one of them consumed the event.
            this.onAction.accept(e);
            }
        }

    Container getActionControl();

    default void addActionListener(Consumer<Event> method)
        {
        Application.runSynchronized(() -> this.getActionControl().actionListeners.add(method));
        }

    default void removeActionListener(Consumer<Event> method)
        {
        Application.runSynchronized(() -> this.getActionControl().actionListeners.remove(method));
        }
    }
