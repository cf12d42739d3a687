/*
 * Wraps a JavaFX PopupWindow as a Parent of edu Nodes. It keeps the popup's window property
 * cascaded from whichever owner node is current, and lists the edu Nodes among the scene root's
 * children.
 */
package edu;

import java.util.ArrayList;

import javafx.collections.ObservableList;
import javafx.stage.PopupWindow;

public class Popup<W extends PopupWindow> implements Parent
    {
    final W popupWindow;
    public final Window.ReadOnlyProperty window;

    /**
     * The popup window's user data is set to this wrapper before the listener is added. Owner
     * nodes are expected to carry their edu Node as user data.
     */
    protected Popup( W popupWindow )
	{
	popupWindow.setUserData(this);
	this.popupWindow = popupWindow;
	window = new Window.ReadOnlyProperty(this,"window");

	this.popupWindow.ownerNodeProperty().addListener
	    ( (property,oldValue,newValue) ->
		{
		// Detaches from the previous owner first, so the window property never cascades from two
		// owners.
		if ( oldValue != null )
		    {
		    Node owner = (Node) oldValue.getUserData();
		    owner.window.removeCascade(window);
		    }
		if ( newValue != null )
		    {
		    Node owner = (Node) newValue.getUserData();
		    owner.window.addCascade(window);
		    }
		} );
	}

    @Override
    public Node[] getNodes()
	{
	// Reads the root's children; the copy into edu Nodes happens inside runSynchronized.
	ObservableList<javafx.scene.Node> children =
	    popupWindow.getScene().getRoot().getChildrenUnmodifiable();
	ArrayList<Node> nodes = new ArrayList<>(children.size());
	Application.runSynchronized
	    ( () ->
		{
		for ( javafx.scene.Node child : children )
		    {
		    Node node = (Node)child.getUserData();
		    // Children without an edu Node as user data are skipped, so the array can be shorter
		    // than the child list.
		    if ( node != null )
			{
			nodes.add(node);
			}
		    }
		} );
	Node[] result = new Node[nodes.size()];
	return nodes.toArray(result);
	}

    }
