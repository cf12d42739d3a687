/*
 * Shared base for the picker-style wrappers. Its constructor accepts only a JavaFX ComboBoxBase
 * that also implements JFXLayoutedContent, which is why every subclass declares its own nested
 * JavaFX subclass. The base supplies arming, editability and an action container. State changes go
 * through Application.runSynchronized; state reads query the JavaFX control directly.
 */
package edu.jalrorex;

import edu.Application;
import edu.renvotor.ActionControl;
import edu.renvotor.Event;
import edu.renvotor.ValueControl;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;

public abstract class ComboBoxBase<T> extends Control implements ActionControl, Armable, ValueControl<T> {
	private final javafx.scene.control.ComboBoxBase<?> comboBoxBase;
	private final ActionControl.Container actionControl;

	<C extends javafx.scene.control.ComboBoxBase<?> & JFXLayoutedContent> ComboBoxBase(C comboBoxBase) {
		super(comboBoxBase, new LayoutedContent.Container(comboBoxBase));
		
		this.comboBoxBase = comboBoxBase;

		// The action container gets the JavaFX setOnAction setter, to install its handler, and
		// onAction as the callback to forward events to.
		this.actionControl = new ActionControl.Container(comboBoxBase::setOnAction, this::onAction);
	}

	@Override
	public void arm() {
		Application.runSynchronized(comboBoxBase::arm);
	}

	@Override
	public void disarm() {
		Application.runSynchronized(comboBoxBase::disarm);
	}

	@Override
	public ActionControl.Container getActionControl() {
		return actionControl;
	}

	@Override
	public boolean isArmed() {
		return comboBoxBase.isArmed();
	}

	public boolean isEditable() {
		return comboBoxBase.isEditable();
	}

	/**
	 * Empty by default; subclasses override it to handle the wrapped control's action events.
	 */
	protected void onAction(Event action) {
	}

	public void setEditable(boolean editable) {
		Application.runSynchronized(() -> comboBoxBase.setEditable(editable));
	}
}
