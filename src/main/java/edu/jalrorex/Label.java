/*
 * Wraps a JavaFX Label with an optional layout position and a labelFor link to another Node. The
 * link is held in a Node property built in the private constructor. Text, graphic and alignment
 * handling come from Labeled.
 */
package edu.jalrorex;

import edu.Application;
import edu.Node;
import edu.priledor.JFXIconizedContent;
import edu.priledor.JFXLayoutedContent;
import edu.calnodor.JFXAlignedText;

public class Label extends Labeled {
	private final Lbl label;
	private final Node.Property labelFor;

	@SuppressWarnings("unchecked")
	static class Lbl extends javafx.scene.control.Label implements JFXAlignedText, JFXIconizedContent, JFXLayoutedContent {
		private Lbl() {}
		private Lbl(String text) { super(text); }
	}

	public Label() {
		this(new Lbl());
	}

	/**
	 * The position is written as layoutX and layoutY directly on the JavaFX label, after the
	 * private constructor has finished.
	 */
	public Label(double x, double y) {
		this(new Lbl());

		label.setLayoutX(x);
		label.setLayoutY(y);
	}

	public Label(double x, double y, String text) {
		this(new Lbl(text));

		label.setLayoutX(x);
		label.setLayoutY(y);
	}

	private Label(Lbl label) {
		super(label);

		this.label = label;
		// The labelFor link is held in a property named "labelFor" backed by the JavaFX
		// labelForProperty. getLabelFor and setLabelFor both go through it.
		labelFor = new Node.Property(this, "labelFor", label.labelForProperty());
	}

	public Label(String text) {
		this(new Lbl(text));
	}

	public Node getLabelFor() {
		return labelFor.get();
	}
	
	public void setLabelFor(Node labelFor) {
		Application.runSynchronized(() -> this.labelFor.set(labelFor));
	}
}
