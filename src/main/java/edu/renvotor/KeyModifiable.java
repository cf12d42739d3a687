/*
 * Modifier-key state queries, shared by key and mouse events.
 */
package edu.renvotor;

public interface KeyModifiable {

    boolean isAltDown();

    boolean isControlDown();

    boolean isMetaDown();

    boolean isShiftDown();

    boolean isShortcutDown();

}
