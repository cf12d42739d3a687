/*
 * Minimal event contract: consume the underlying event and get its mapped source.
 */
package edu.renvotor;

public interface Event
    {
    void consume();
    Object getSource();
    }
