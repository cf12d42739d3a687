/*
 * Describes touch and trackpad gesture events that carry key modifiers and a position, and adapts
 * a JavaFX GestureEvent to that description. The nested Event class keeps the raw event from
 * InputEvent.Event and forwards screen, local and modifier queries to it. The scene position comes
 * from a point the caller computes.
 */
package edu.renvotor;

import javafx.geometry.Point2D;

public interface GestureEvent extends InputEvent, KeyModifiable, Point
    {
    /**
     * True when the gesture comes from a direct touch screen rather than a trackpad, as JavaFX
     * reports it.
     */
    boolean isDirect();

    /**
     * True for events that JavaFX generates from inertia after the fingers have lifted.
     */
    boolean isInertia();

    class Event<E extends javafx.scene.input.GestureEvent> extends InputEvent.Event<E> implements GestureEvent
        {
        /**
         * Scene position supplied by the caller, such as the camera-converted point that
         * Interactive builds; it is never recomputed from the event.
         */
        private final Point2D scene;

        /**
         * The point passed as scene is what getSceneX/Y return; JavaFX's own scene coordinates
         * are reported as window coordinates instead.
         */
        public Event(E event, Point2D scene)
            {
            super(event);

            this.scene = scene;
            }

        @Override public double getSceneX() { return this.scene.getX(); }

        @Override public double getSceneY() { return this.scene.getY(); }

        @Override public double getScreenX() { return this.event.getScreenX(); }

        @Override public double getScreenY() { return this.event.getScreenY(); }

        @Override public double getWindowX() { return this.event.getSceneX(); }

        @Override public double getWindowY() { return this.event.getSceneY(); }

        @Override public double getX() { return this.event.getX(); }

        @Override public double getY() { return this.event.getY(); }

        @Override public double getZ() { return this.event.getZ(); }

        @Override public boolean isAltDown() { return this.event.isAltDown(); }

        @Override public boolean isControlDown() { return this.event.isControlDown(); }

        @Override public boolean isDirect() { return this.event.isDirect(); }

        @Override public boolean isInertia() { return this.event.isInertia(); }

        @Override public boolean isMetaDown() { return this.event.isMetaDown(); }

        @Override public boolean isShiftDown() { return this.event.isShiftDown(); }

        @Override public boolean isShortcutDown() { return this.event.isShortcutDown(); }
        }
    }
