package edu.dravelix;

import edu.Node;
import edu.Window;
import edu.ralvovex.Vector;

import javafx.beans.value.ChangeListener;

/**
 * A class that can be used to draw connection lines between JFXNodes in the scene. Use IConnectorView for
 * the class that will connect to the class.
 */
public abstract class NodeConnector
{
    /**
     * Tracks the node's local anchor in world coordinates and drives the view's end point.
     */
    private final Node.LocalToWorldTransformedPointBinding point;

    private ChangeListener<Vector> pointChangeListener;

    private Node view;

    /**
     * Contains the window the Connector is placed in. It's window will be null until it is placed in a
     * window.
     */
    public final Window.ReadOnlyProperty window = new Window.ReadOnlyProperty(this, "window");

    protected NodeConnector(Node node, double anchorX, double anchorY)
    {
        // Moves the view from the old window to the new one, so a view set before placement still
        // appears once placed.
        window.addListener((observable, oldValue, newValue) -> {
            if (oldValue != null && view != null)
            {
                oldValue.remove(view);
            }
            if (newValue != null && view != null)
            {
                newValue.add(view);
            }
        });

        // The binding belongs to this node, so the anchor is given in the node's local
        // coordinates.
        point = node.new LocalToWorldTransformedPointBinding(anchorX, anchorY);
    }

    Vector getAnchor()
    {
        return point.get();
    }

    /**
     * Gets the view that the IConnector is linked to.
     * 
     * @return The linked view.
     */
    public Node getView()
    {
        return view;
    }

    protected void setAnchor(double anchorX, double anchorY)
    {
        point.setPoint(anchorX, anchorY);
    }

    /**
     * Set the relative anchor point for the IConnector. If node is in a parent FXNode's local coordinates,
     * the parent's local coordinate value will be used.
     * 
     * @param point
     *            The anchor point.
     */
    protected void setAnchor(Vector point)
    {
        this.point.setPoint(point);
    }

    /**
     * Set the view of the IConnector.
     * 
     * @param view
     *            The view that will be linked to the IConnector.
     */
    public <View extends Node & NodeConnectorView> void setView(View view)
    {
        // Outside a window the view is only stored; the window listener adds it when the connector
        // is placed.
        Window w = window.get();
        if (w != null)
        {
            if (this.view != null)
            {
                w.remove(this.view);
            }
            if (view != null)
            {
                w.add(view);
            }
        }
        // Stored after the window swap, since the old view must still be known for removal.
        this.view = view;

        // Unhook the previous view so it stops following the anchor.
        if (pointChangeListener != null)
        {
            point.removeListener(pointChangeListener);
        }

        if (view != null)
        {
            // The listener only reacts to later changes, so the end point is set now.
            Vector v = point.get();
            view.setEnd(v.x, v.y);

            pointChangeListener = (observable, oldValue, newValue) -> { view.setEnd(newValue.x, newValue.y); };
            point.addListener(pointChangeListener);
        }
        else
        {
            pointChangeListener = null;
        }
    }
}
