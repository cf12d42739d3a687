/*
 * Wraps a JavaFX CustomMenuItem, a menu entry that shows an arbitrary Node. The content is held in
 * a node property created at construction. Every setter goes through Application.runSynchronized.
 */
package edu.jalrorex;

import edu.Application;
import edu.Node;

public class CustomMenuItem extends MenuItem {
	private final Node.Property content;
	private final javafx.scene.control.CustomMenuItem customMenuItem;

	CustomMenuItem(javafx.scene.control.CustomMenuItem customMenuItem) {
		super(customMenuItem);

		// The content property is made through the inherited window field's createNodeProperty,
		// named "content" and backed by the JavaFX contentProperty. getContent and setContent both
		// go through it.
		this.content = window.createNodeProperty(this, "content", customMenuItem.contentProperty());
		this.customMenuItem = customMenuItem;
	}

	public CustomMenuItem() {
		this(new javafx.scene.control.CustomMenuItem());
	}

	public CustomMenuItem(Node content) {
		this(new javafx.scene.control.CustomMenuItem());

		setContent(content);
	}

	public CustomMenuItem(Node content, boolean hideOnClick) {
		this(new javafx.scene.control.CustomMenuItem());

		setContent(content);
		// Unlike setHideOnClick, this sets the flag directly on the JavaFX item during
		// construction, after the content has been set.
		customMenuItem.setHideOnClick(hideOnClick);
	}

	public Node getContent() {
		return content.get();
	}

	public boolean isHideOnClick() {
		return customMenuItem.isHideOnClick();
	}

	public void setContent(Node content) {
		Application.runSynchronized(() -> this.content.set(content));
	}

	public void setHideOnClick(boolean hideOnClick) {
		Application.runSynchronized(() -> customMenuItem.setHideOnClick(hideOnClick));
	}
}
