/*
 * Wraps a JavaFX scroll event in this package's ScrollEvent interface. Numeric values are
 * forwarded unchanged from the wrapped event. Text scroll units are converted into the two nested
 * enums, each of which maps JavaFX constants by name. The inherited gesture behaviour, including
 * where the scene point goes, is handled by GestureEvent.Event.
 */
package edu.renvotor;

import javafx.geometry.Point2D;

/**
 * Adapts a JavaFX scroll event. The scene point is handed to GestureEvent.Event.
 */
public interface ScrollEvent extends GestureEvent {

    double getDeltaX();

    double getDeltaY();

    double getMultiplierX();

    double getMultiplierY();

    double getTextDeltaX();

    HorizontalTextScrollUnits getTextDeltaXUnits();

    double getTextDeltaY();

    VerticalTextScrollUnits getTextDeltaYUnits();

    double getTotalDeltaX();

    double getTotalDeltaY();

    int getTouchCount();

    enum VerticalTextScrollUnits {
        LINES, NONE, PAGES;
        /**
         * Private, yet reachable from Event because both are nested in this interface. A null
         * argument throws NullPointerException at the switch; no match returns null.
         */
        private static VerticalTextScrollUnits get(javafx.scene.input.ScrollEvent.VerticalTextScrollUnits verticalTextScrollUnits) {
            switch (verticalTextScrollUnits) {
                case NONE -> { return VerticalTextScrollUnits.NONE; }
                case LINES -> { return VerticalTextScrollUnits.LINES; }
                case PAGES -> { return VerticalTextScrollUnits.PAGES; }
            }
            return null;
        }
    }

    enum HorizontalTextScrollUnits {
        CHARACTERS, NONE;
        /**
         * Same mapping rules as the vertical version, but with only the NONE and CHARACTERS cases.
         */
        private static HorizontalTextScrollUnits get(javafx.scene.input.ScrollEvent.HorizontalTextScrollUnits horizontalTextScrollUnits) {
            switch (horizontalTextScrollUnits) {
                case NONE -> { return HorizontalTextScrollUnits.NONE; }
                case CHARACTERS -> { return HorizontalTextScrollUnits.CHARACTERS; }
            }
            return null;
        }
    }

    /**
     * Takes the scroll event and scene point together, since the superclass constructor needs
     * both.
     */
    class Event extends GestureEvent.Event<javafx.scene.input.ScrollEvent> implements ScrollEvent {
        public Event(javafx.scene.input.ScrollEvent event, Point2D scene) {
            super(event, scene);
        }

        @Override
        public double getDeltaX() {
            return event.getDeltaX();
        }

        @Override
        public double getDeltaY() {
            return event.getDeltaY();
        }

        @Override
        public double getMultiplierX() {
            return event.getMultiplierX();
        }

        @Override
        public double getMultiplierY() {
            return event.getMultiplierY();
        }

        @Override
        public double getTextDeltaX() {
            return event.getTextDeltaX();
        }

        @Override
        public HorizontalTextScrollUnits getTextDeltaXUnits() {
            // Can return null when the JavaFX unit is matched by no case.
            return HorizontalTextScrollUnits.get(event.getTextDeltaXUnits());
        }

        @Override
        public double getTextDeltaY() {
            return event.getTextDeltaY();
        }

        @Override
        public VerticalTextScrollUnits getTextDeltaYUnits() {
            return VerticalTextScrollUnits.get(event.getTextDeltaYUnits());
        }

        @Override
        public double getTotalDeltaX() {
            return event.getTotalDeltaX();
        }

        @Override
        public double getTotalDeltaY() {
            return event.getTotalDeltaY();
        }

        @Override
        public int getTouchCount() {
            return event.getTouchCount();
        }

    }

}
