package edu.dravelix;

import edu.Node;
import edu.Window;
import edu.ralvovex.Vector;

import javafx.beans.value.ChangeListener;

/**
 * An IConnector that connects to a JFXNode, and tracked the mouse position.
 */
public class MouseNodeConnector extends NodeConnector
{
    /**
     * Offset added to the mouse position to get the view's start point. For example, mouse (100,
     * 50) with anchor (5, -3) gives a start of (105, 47).
     */
    private double mouseAnchorX;

    private double mouseAnchorY;

    private ChangeListener<Vector> mouseChangeListener;

    /**
     * Construct an IConnector with anchor points on the tracking mouse and node. The node anchor point
     * defaults to (0,0).
     * 
     * @param mouseAnchorX
     *            The X position of the mouse anchor.
     * @param mouseAnchorY
     *            The Y position of the mouse anchor.
     * @param node
     *            The JFXNode to link
     */
    public MouseNodeConnector(double mouseAnchorX, double mouseAnchorY, Node node)
    {
        this(mouseAnchorX, mouseAnchorY, node, 0, 0);
    }

    /**
     * The superclass runs first so that the window property and the node anchor binding exist
     * before this listener is registered.
     */
    public MouseNodeConnector(double mouseAnchorX, double mouseAnchorY, Node node, double nodeAnchorX, double nodeAnchorY)
    {
        super(node, nodeAnchorX, nodeAnchorY);

        this.mouseAnchorX = mouseAnchorX;
        this.mouseAnchorY = mouseAnchorY;

        // Moves the mouse listener when the connector changes window. The listener is only
        // non-null after a non-null view is set, so before that nothing is tracked.
        window.addListener((observable, oldValue, newValue) -> {
            if (oldValue != null && mouseChangeListener != null)
            {
                oldValue.mousePosition.removeListener(mouseChangeListener);
            }
            if (newValue != null && mouseChangeListener != null)
            {
                // Pushes the new window's current mouse position first, so the start point is
                // right before the mouse moves. The listener lambdas only read newValue, so the
                // null arguments are unused.
                mouseChangeListener.changed(null, null, newValue.mousePosition.get());
                newValue.mousePosition.addListener(mouseChangeListener);
            }
        });
    }

    /**
     * Construct an IConnector with anchor points on the tracking mouse and node. The mouse and node anchor
     * points default to (0,0).
     * 
     * @param node
     *            The JFXNode to link
     */
    public MouseNodeConnector(Node node)
    {
        this(0, 0, node, 0, 0);
    }

    /**
     * Construct an IConnector with anchor points on the tracking mouse and node. The mouse anchor point
     * defaults to (0,0).
     * 
     * @param node
     *            The JFXNode to link
     * @param nodeAnchorX
     *            The X position of the node anchor.
     * @param nodeAnchorY
     *            The y position of the node anchor.
     */
    public MouseNodeConnector(Node node, double nodeAnchorX, double nodeAnchorY)
    {
        this(0, 0, node, nodeAnchorX, nodeAnchorY);
    }

    /**
     * Gets the mouse anchor point's x-position.
     *
     * @return The mouse anchor point's x-position.
     */
    public double getMouseAnchorX()
    {
        return mouseAnchorX;
    }

    /**
     * Gets the mouse anchor point's y-position.
     * 
     * @return The mouse anchor point's y-position.
     */
    public double getMouseAnchorY()
    {
        return mouseAnchorY;
    }

    /**
     * Gets the node's anchor point.
     *
     * @return The node's anchor point.
     */
    public Vector getNodeAnchor()
    {
        return getAnchor();
    }

    /**
     * Sets the position of the mouse anchor point.
     *
     * @param x
     *            The mouse anchor point's x-position.
     * @param y
     *            The mouse anchor point's y-position.
     */
    public void setMouseAnchor(double x, double y)
    {
        mouseAnchorX = x;
        mouseAnchorY = y;
        Window w = window.get();
        // With no window or no view there is nothing to update; otherwise the new offset shows at
        // once instead of waiting for the next mouse move.
        if (w != null && mouseChangeListener != null)
        {
            mouseChangeListener.changed(null, null, w.mousePosition.get());
        }
    }

    /**
     * Sets the node's anchor point.
     *
     * @param x
     *            The node's anchor x-position.
     * @param y
     *            The node's anchor y-position.
     */
    public void setNodeAnchor(double x, double y)
    {
        setAnchor(x, y);
    }

    /**
     * Sets the node's anchor point.
     *
     * @param point
     *            The node's anchor point.
     */
    public void setNodeAnchor(Vector point)
    {
        setAnchor(point);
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
        // The check must come before super.setView, which replaces the value getView returns.
        if (getView() == view)
        {
            return;
        }
        super.setView(view);
        Window w = window.get();
        // Detach the old listener from the window before replacing it, so the previous view stops
        // following the mouse.
        if (w != null && mouseChangeListener != null)
        {
            w.mousePosition.removeListener(mouseChangeListener);
        }

        // The listener reads the anchor fields when it runs, so a later setMouseAnchor shows.
        if (view != null)
        {
            // The mouse can only be used in an active window, so the listener will only be added when
            // placed in the window.
            mouseChangeListener = (observable, oldValue, newValue) -> { view.setStart(
                                    newValue.x + mouseAnchorX, newValue.y + mouseAnchorY); };

            // Outside a window no listener is attached; the window listener attaches it and sets
            // the start point when a window is assigned.
            if (w != null)
            {
                Vector v = w.mousePosition.get();
                // Listeners fire only on change, so the start point is set once by hand here.
                view.setStart(v.x + mouseAnchorX, v.y + mouseAnchorY);
                w.mousePosition.addListener(mouseChangeListener);
            }
        }
        else
        {
            // A null listener tells the window listener and setMouseAnchor that no view is being
            // driven.
            mouseChangeListener = null;
        }
    }

}
