/*
 * Base wrapper for JavaFX controls that adds context-menu and tooltip access on top of Region.
 * Setters unwrap a wrapper into its JavaFX object. Getters map the JavaFX object back to its
 * wrapper through its user data.
 */
package edu.jalrorex;

import edu.Application;
import edu.priledor.LayoutedContent;
import edu.priledor.Region;

import lombok.val;

public class Control extends Region {
	private final javafx.scene.control.Control control;

	Control(javafx.scene.control.Control control, LayoutedContent.Container content) {
		super(control, content);

		this.control = control;
	}

	public ContextMenu getContextMenu() {
		// Returns null when no menu is set. Otherwise the JavaFX menu's user data is cast to
		// ContextMenu, so that data must hold a ContextMenu wrapper or the cast throws.
		val contextMenu = control.getContextMenu();
		return contextMenu != null ? (ContextMenu) contextMenu.getUserData() : null;
	}

	@Override public Tooltip getTooltip() {
		val tooltip = control.getTooltip();
		return tooltip != null ? (Tooltip) tooltip.getUserData() : null;
	}

	public void setContextMenu(ContextMenu contextMenu) {
		// null removes the menu.
		Application.runSynchronized(() -> control.setContextMenu(contextMenu != null ? contextMenu.contextMenu : null));
	}

	@Override public void setTooltip(Tooltip tooltip) {
		// As with the context menu, a null tooltip passes null to JavaFX, which removes the
		// tooltip.
		Application.runSynchronized(() -> control.setTooltip(tooltip != null ? tooltip.tooltip : null));
	}
}
