package edu.dravelix;

/**
 * A class that can be connected by an IConnector from one JFXNode to another.
 */
public interface NodeConnectorView
{
    /**
     * Receives the connector's node anchor in world coordinates.
     */
    public void setEnd(double x, double y);

    /**
     * Receives the other end, whose source depends on the connector type.
     */
    public void setStart(double x, double y);
}
