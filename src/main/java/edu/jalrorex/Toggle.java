/*
 * Gives any control that holds a JavaFX toggle default methods for group membership. Implementers
 * expose that toggle through getToggle. Group lookup goes back through the JavaFX group's user
 * data to reach this package's ToggleGroup.
 */
package edu.jalrorex;

import edu.Application;
import edu.Availability;
import edu.Parent;
import edu.renvotor.ActionControl;
import edu.renvotor.SelectableControl;
import edu.priledor.Graphic;
import edu.calnodor.TextBase;

public interface Toggle extends ActionControl, Graphic, Parent, Availability, TextBase, SelectableControl
{
	public static class Container
	{
		final javafx.scene.control.Toggle toggle;

		Container(javafx.scene.control.Toggle base)
		{
			toggle = base;
		}
	}

	public void fire();

	public Toggle.Container getToggle();

	default ToggleGroup getToggleGroup()
	{
		javafx.scene.control.ToggleGroup toggleGroup = getToggle().toggle.getToggleGroup();
		// The ToggleGroup constructor stores itself as the JavaFX group's user data, and this cast
		// depends on that.
		return toggleGroup != null ? (ToggleGroup)getToggle().toggle.getToggleGroup().getUserData() : null;
	}

	default void setToggleGroup(ToggleGroup toggleGroup)
	{
		Application.runSynchronized(()->getToggle().toggle.setToggleGroup(toggleGroup.group));
	}
}
