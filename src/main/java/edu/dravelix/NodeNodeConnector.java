package edu.dravelix;

import edu.Node;
import edu.ralvovex.Vector;

import javafx.beans.value.ChangeListener;

/**
 * A connector that can be used to draw connection lines between two JFXNodes in the scene. Use
 * IConnectorView for the class that will connect to the class.
 */
public class NodeNodeConnector extends NodeConnector
{
    /**
     * Node A's anchor; it drives the view's start, while the superclass binding on node B drives
     * the end.
     */
    private final Node.LocalToWorldTransformedPointBinding point;

    private ChangeListener<Vector> pointChangeListener;

    /**
     * Construct an IConnector with fixed anchor points placed on jfxNode an jfxNode. The second anchor
     * point defaults to (0,0).
     * 
     * @param jfxNodeA
     *            The first JFXNode's points to use as endpoints for the connector.
     * @param anchorAX
     *            The first JFXNode's anchor X position.
     * @param anchorAY
     *            The first JFXNode's anchor Y position.
     * @param jfxNodeB
     *            The second JFXNode's points to use as the endpoints for the connector.
     */
    public NodeNodeConnector(Node jfxNodeA, double anchorAX, double anchorAY, Node jfxNodeB)
    {
        // Node B's anchor defaults to (0, 0).
        this(jfxNodeA, anchorAX, anchorAY, jfxNodeB, 0, 0);
    }

    /**
     * Construct an IConnector with fixed anchor points placed on jfxNode an jfxNode.
     * 
     * @param jfxNodeA
     *            The first JFXNode's points to use as endpoints for the connector.
     * @param anchorAX
     *            The first JFXNode's anchor X position.
     * @param anchorAY
     *            The first JFXNode's anchor Y position.
     * @param jfxNodeB
     *            The second JFXNode's points to use as the endpoints for the connector. The line will be
     *            drawn between anchorAX, anchorAY and anchorBX, anchorBY.
     * @param anchorBX
     *            The second JFXNode's anchor X position.
     * @param anchorBY
     *            The second JFXNode's anchor Y position.
     */
    public NodeNodeConnector(Node jfxNodeA, double anchorAX, double anchorAY, Node jfxNodeB, double anchorBX,
            double anchorBY)
    {
        // Node B goes to the superclass, so it supplies the end point; node A's binding below
        // supplies the start.
        super(jfxNodeB, anchorBX, anchorBY);
        point = jfxNodeA.new LocalToWorldTransformedPointBinding(anchorAX, anchorAY);
    }

    /**
     * Construct an IConnector with fixed anchor points.
     * 
     * @param jfxNodeA
     *            One of the JFXNodes to connect. Used for use as the endpoints for the connector.
     * @param jfxNodeB
     *            The second of the JFXNode to connect. Used for use as the endpoints for the connector.
     */
    public NodeNodeConnector(Node jfxNodeA, Node jfxNodeB)
    {
        // Both anchors default to (0, 0), each in its own node's local coordinates.
        this(jfxNodeA, 0, 0, jfxNodeB, 0, 0);
    }

    /**
     * Construct an IConnector with fixed anchor points.
     * 
     * @param jfxNodeA
     *            One of the JFXNodes to connect. Used for use as the endpoints for the connector.
     * @param jfxNodeB
     *            The second of the JFXNode to connect. Used for use as the endpoints for the connector.
     * @param anchorX
     *            The second JFXNode's anchor X position.
     * @param anchorY
     *            The second JFXNode's anchor Y position.
     */
    public NodeNodeConnector(Node jfxNodeA, Node jfxNodeB, double anchorX, double anchorY)
    {
        // The given anchor belongs to node B; node A's anchor is (0, 0).
        this(jfxNodeA, 0, 0, jfxNodeB, anchorX, anchorY);
    }

    /**
     * Gets the anchor point for second jfxNode.
     *
     * @return The second jfxNode's anchor point.
     */
    public Vector getEndAnchor()
    {
        // The end anchor is the superclass binding on node B.
        return getAnchor();
    }

    /**
     * Gets the anchor point for first jfxNode.
     *
     * @return The first jfxNode's anchor point.
     */
    public Vector getStartAnchor()
    {
        return point.get();
    }

    /**
     * Sets the anchor point for the second jfxNode.
     *
     * @param x
     *            The second jfxNode's anchor x-position.
     * @param y
     *            The second jfxNode's anchor y-position.
     */
    public void setEndAnchor(double x, double y)
    {
        setAnchor(x, y);
    }

    /**
     * Sets the anchor point for the second jfxNode.
     *
     * @param point
     *            The point value to set.
     */
    public void setEndAnchor(Vector point)
    {
        setAnchor(point);
    }

    /**
     * Sets the anchor point for the first jfxNode.
     *
     * @param x
     *            The first jfxNode's anchor x-position.
     * @param y
     *            The first jfxNode's anchor y-position.
     */
    public void setStartAnchor(double x, double y)
    {
        point.setPoint(x, y);
    }

    /**
     * Sets the anchor point for the first jfxNode
     *
     * @param point
     *            The point value to set.
     */
    public void setStartAnchor(Vector point)
    {
        this.point.setPoint(point);
    }

    /**
     * Sets an linked view's class to be used to connect to the JFXNode. The user must set this using
     * setView for this class to function.
     * 
     * @param view
     *            The view that will be linked to the IConnector.
     */
    @Override
    public <View extends Node & NodeConnectorView> void setView(View view)
    {
        // The check must come before super.setView, which changes what getView returns.
        if (getView() == view)
        {
            return;
        }
        super.setView(view);

        // Unhook the previous view so node A's anchor no longer moves its start point.
        if (pointChangeListener != null)
        {
            point.removeListener(pointChangeListener);
        }

        if (view != null)
        {
            // The listener only reacts to later changes, so the start point is set now.
            Vector v = point.get();
            view.setStart(v.x, v.y);

            pointChangeListener = (observable, oldValue, newValue) -> { view.setStart(newValue.x, newValue.y); };
            point.addListener(pointChangeListener);
        }
        else
        {
            pointChangeListener = null;
        }
    }

}
