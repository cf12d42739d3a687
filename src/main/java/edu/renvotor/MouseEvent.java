/*
 * Wraps a JavaFX mouse event (or a subtype, through E) in this package's MouseEvent, Point and
 * KeyModifiable interfaces. Most methods forward to the wrapped event, and buttons are converted
 * with MouseButton.get. Coordinates follow their own mapping: scene X and Y come from a Point2D
 * supplied by the constructor, while window X and Y return the JavaFX event's scene coordinates.
 * setDragDetect is the one method that writes through to the wrapped event rather than only
 * reading from it.
 */
package edu.renvotor;

import javafx.geometry.Point2D;

public interface MouseEvent extends InputEvent, Point, KeyModifiable {

    MouseButton getButton();

    int getClickCount();

    boolean isDragDetect();

    boolean isMiddleButtonDown();

    boolean isPopupTrigger();

    boolean isPrimaryButtonDown();

    boolean isSecondaryButtonDown();

    boolean isStillSincePress();

    boolean isSynthesized();

    void setDragDetect(boolean dragDetect);

    /**
     * E lets subclasses wrap more specific JavaFX mouse events while still reading them through
     * the inherited event field.
     */
    class Event<E extends javafx.scene.input.MouseEvent> extends InputEvent.Event<E> implements MouseEvent {

        /**
         * Scene position worked out by the caller, kept apart from the JavaFX event's own
         * coordinates.
         */
        private final Point2D scene;

        /**
         * The scene point must be non-null, because getSceneX and getSceneY read it without a
         * check.
         */
        public Event(E event, Point2D scene) {
            super(event);
            this.scene = scene;
        }

        @Override
        public MouseButton getButton() {
            // Can return null if MouseButton.get matches no case.
            return MouseButton.get(event.getButton());
        }

        @Override
        public int getClickCount() {
            return event.getClickCount();
        }

        /**
         * Reads the supplied point, not event.getSceneX(); that JavaFX value is returned by
         * getWindowX instead.
         */
        @Override
        public double getSceneX() {
            return scene.getX();
        }

        @Override
        public double getSceneY() {
            return scene.getY();
        }

        @Override
        public double getScreenX() {
            return event.getScreenX();
        }

        @Override
        public double getScreenY() {
            return event.getScreenY();
        }

        /**
         * The JavaFX scene coordinate is reported here as the window position.
         */
        @Override
        public double getWindowX() {
            return event.getSceneX();
        }

        @Override
        public double getWindowY() {
            return event.getSceneY();
        }

        /**
         * These are the JavaFX event's own x, y and z values, relative to the node the event
         * belongs to.
         */
        @Override
        public double getX() {
            return event.getX();
        }

        @Override
        public double getY() {
            return event.getY();
        }

        @Override
        public double getZ() {
            return event.getZ();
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
        public boolean isDragDetect() {
            return event.isDragDetect();
        }

        @Override
        public boolean isMetaDown() {
            return event.isMetaDown();
        }

        @Override
        public boolean isMiddleButtonDown() {
            return event.isMiddleButtonDown();
        }

        @Override
        public boolean isPopupTrigger() {
            return event.isPopupTrigger();
        }

        @Override
        public boolean isPrimaryButtonDown() {
            return event.isPrimaryButtonDown();
        }

        @Override
        public boolean isSecondaryButtonDown() {
            return event.isSecondaryButtonDown();
        }

        @Override
        public boolean isShiftDown() {
            return event.isShiftDown();
        }

        @Override
        public boolean isShortcutDown() {
            return event.isShortcutDown();
        }

        @Override
        public boolean isStillSincePress() {
            return event.isStillSincePress();
        }

        @Override
        public boolean isSynthesized() {
            return event.isSynthesized();
        }

        /**
         * Writes to the wrapped JavaFX event, so anything else holding that event sees the new
         * flag.
         */
        @Override
        public void setDragDetect(boolean dragDetect) {
            event.setDragDetect(dragDetect);
        }

    }

}
