/*
 * Changes a wrapped JavaFX node's horizontal or vertical scale, either by multiplying the current
 * scale or by setting it outright. Each change goes through Application.runSynchronized. The
 * variants taking x and y also move the node so that this local point stays fixed in its parent.
 */
package edu;

import javafx.geometry.Point2D;

public class Component extends Node {
	protected Component(final javafx.scene.Node node) {
		super(node);
	}

	/**
	 * Multiplies rather than replaces: a factor of 2 on a scale of 1.5 gives 3.
	 */
	public void scaleX(final double factor) {
		Application.runSynchronized(() -> view.setScaleX(factor * view.getScaleX()));
	}

	/**
	 * Records where the local point sits in parent coordinates, rescales, then shifts the layout
	 * by the drift; if the point moved from parent x 50 to 60, layoutX drops by 10 so it returns
	 * to 50.
	 */
	public void scaleX(final double factor, final double x, final double y) {
		Application.runSynchronized(() -> {
			final Point2D p = view.localToParent(x, y);

			view.setScaleX(factor * view.getScaleX());

			final Point2D s = p.subtract(view.localToParent(x, y));

			view.setLayoutX(view.getLayoutX() + s.getX());
			view.setLayoutY(view.getLayoutY() + s.getY());
		});
	}

	public void scaleY(final double factor) {
		Application.runSynchronized(() -> view.setScaleY(factor * view.getScaleY()));
	}

	public void scaleY(final double factor, final double x, final double y) {
		Application.runSynchronized(() -> {
			final Point2D p = view.localToParent(x, y);

			view.setScaleY(factor * view.getScaleY());

			final Point2D s = p.subtract(view.localToParent(x, y));

			view.setLayoutX(view.getLayoutX() + s.getX());
			view.setLayoutY(view.getLayoutY() + s.getY());
		});
	}

	/**
	 * Sets the scale outright, so repeating a call with the same factor changes nothing.
	 */
	public void setXScaling(final double factor) {
		Application.runSynchronized(() -> view.setScaleX(factor));
	}

	public void setXScaling(final double factor, final double x, final double y) {
		Application.runSynchronized(() -> {
			final Point2D p = view.localToParent(x, y);

			view.setScaleX(factor);

			final Point2D s = p.subtract(view.localToParent(x, y));

			view.setLayoutX(view.getLayoutX() + s.getX());
			view.setLayoutY(view.getLayoutY() + s.getY());
		});
	}

	public void setYScaling(final double factor) {
		Application.runSynchronized(() -> view.setScaleY(factor));
	}

	public void setYScaling(final double factor, final double x, final double y) {
		Application.runSynchronized(() -> {
			final Point2D p = view.localToParent(x, y);

			view.setScaleY(factor);

			final Point2D s = p.subtract(view.localToParent(x, y));

			view.setLayoutX(view.getLayoutX() + s.getX());
			view.setLayoutY(view.getLayoutY() + s.getY());
		});
	}
}
