package edu.jalrorex;

/**
 * ButtonBase implements this by forwarding each call to the wrapped JavaFX button.
 */
public interface Armable
{
    /**
     * Arms the button.
     */
    void arm();

    /**
     * Disarms the button.
     */
    void disarm();

    /**
     * Returns true if the button is armed
     */
    boolean isArmed();
}
