package edu.dravelix;

import edu.Application;
import edu.Node;
import edu.ralvovex.Vector;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

/**
 * A connector that can be used to draw connection lines between a point in the window and a JFXNode in
 * the scene. Use IConnectorView for the class that will connect to the class.
 */
public class WindowNodeConnector extends NodeConnector
{
    /**
     * The window anchor is passed to setStart without any transform.
     */
    private final ObjectProperty<Vector> windowAnchor;

    private ChangeListener<Vector> windowAnchorChangeListener;

    /**
     * Construct a NodeConnector with anchor points on the window and a point on a NodeNode.
     * 
     * @param windowAnchorX
     *            The X position of the window anchor.
     * @param windowAnchorY
     *            The Y position of the window anchor.
     * @param jfxNode
     *            The JFXNode to connect with the window.
     * @param jfxNodeAnchorX
     *            The X position of the node anchor.
     * @param jfxNodeAnchorY
     *            The Y position of the node anchor.
     */
    public WindowNodeConnector(double windowAnchorX, double windowAnchorY, Node jfxNode, double jfxNodeAnchorX,
            double jfxNodeAnchorY)
    {
        super(jfxNode, jfxNodeAnchorX, jfxNodeAnchorY);
        windowAnchor = new SimpleObjectProperty<Vector>(this, "windowAnchor", new Vector(windowAnchorX,
                windowAnchorY));
    }

    /**
     * Construct a NodeConnector with anchor points on the window and a point on a NodeNode. The node's
     * anchor point defaults to (0,0).
     * 
     * @param windowAnchorX
     *            The X position of the window anchor.
     * @param windowAnchorY
     *            The Y position of the window anchor.
     * @param jfxNode
     *            The JFXNode to connect with the window.
     */
    public WindowNodeConnector(double windowAnchorX, double windowAnchorY, Node jfxNode)
    {
        this(windowAnchorX, windowAnchorY, jfxNode, 0, 0);
    }

    public Vector getNodeAnchor()
    {
        return getAnchor();
    }

    public Vector getWindowAnchor()
    {
        return windowAnchor.get();
    }

    public void setNodeAnchor(Vector point)
    {
        setAnchor(point);
    }

    public void setNodeAnchor(double x, double y)
    {
        setAnchor(x, y);
    }

    public void setWindowAnchor(Vector point)
    {
        // A linked view follows the new anchor through the property listener.
        windowAnchor.set(point);
    }

    public void setWindowAnchor(double x, double y)
    {
        windowAnchor.set(new Vector(x, y));
    }

    /**
     * Set the view of the IConnector.
     * 
     * @param view
     *            The view that will be linked to the IConnector.
     */
    @Override
    public <View extends Node & NodeConnectorView> void setView(View view)
    {
        // The whole view swap runs through Application.runSynchronized. The return inside exits
        // only the lambda.
        Application.runSynchronized(() -> {
        if (getView() == view)
        {
            return;
        }

        super.setView(view);

        // Unhook the previous view so a later anchor change does not move it.
        if (windowAnchorChangeListener != null)
        {
            windowAnchor.removeListener(windowAnchorChangeListener);
        }

        if (view != null)
        {
            windowAnchorChangeListener = (observable, oldValue, newValue) -> {
                view.setStart(newValue.x, newValue.y);
            };

            // The listener only reacts to later changes, so the start point is set now.
            Vector v = windowAnchor.get();
            view.setStart(v.x, v.y);

            windowAnchor.addListener(windowAnchorChangeListener);
        }
        else
        {
            windowAnchorChangeListener = null;
        }
        });
    }

}
