/*
 * Wraps a JavaFX toggle group so its members are handled as this package's Toggle objects. The
 * wrapper stores itself as the JavaFX group's user data, and that is how Toggle.getToggleGroup
 * finds it. In the other direction, members are read back through each JavaFX toggle's user data.
 */
package edu.jalrorex;

import edu.Application;

import java.util.ArrayList;

import javafx.collections.ObservableList;

public class ToggleGroup
{
	final javafx.scene.control.ToggleGroup group;

	public ToggleGroup()
	{
		group = new javafx.scene.control.ToggleGroup();
		group.setUserData(this);
	}
	
	public Toggle getSelectedToggle()
	{
		javafx.scene.control.Toggle toggle = group.getSelectedToggle();
		// Expects the selected JavaFX toggle's user data to be its Toggle wrapper. When nothing is
		// selected the result is null.
		return toggle != null ? (Toggle)toggle.getUserData() : null;
	}

	public void selectToggle(Toggle toggle)
	{
		group.selectToggle(toggle.getToggle().toggle);
	}
	
	public void add(Toggle... toggles)
	{
		javafx.scene.control.Toggle[] t = new javafx.scene.control.Toggle[toggles.length];
		Application.runSynchronized(()->{
			for(int i=0;i<toggles.length;i++) t[i] = toggles[i].getToggle().toggle;
			group.getToggles().addAll(t);
		});
	}

	public Toggle[] getToggles()
	{
		ObservableList<javafx.scene.control.Toggle> toggles = group.getToggles();
		ArrayList<Toggle> r = new ArrayList<>(toggles.size());
		Application.runSynchronized(()->{
			for(javafx.scene.control.Toggle toggle : toggles)
			{
				Toggle t = (Toggle)toggle.getUserData();
				// Members with no user data are left out, so the array can be shorter than the
				// group's member count.
				if(t != null) r.add(t);
			}
		});
		return r.toArray(new Toggle[r.size()]);
	}
	
	public void remove(Toggle... toggles)
	{
		javafx.scene.control.Toggle[] t = new javafx.scene.control.Toggle[toggles.length];
		Application.runSynchronized(()->{
			for(int i=0;i<toggles.length;i++) t[i] = toggles[i].getToggle().toggle;
			group.getToggles().removeAll(t);
		});
	}
}
