package edu;

import de.dyn4jfx.PhScene;

import edu.jalrorex.ContextMenu;
import edu.jalrorex.Tooltip;
import edu.renvotor.Interactive;
import edu.renvotor.MouseEvent;
import edu.renvotor.NodeCollisionPointsListener;
import edu.ralvovex.Vector;
import edu.zaltetix.MouseJoint;
import edu.brarono.Line;
import edu.calnovan.PropertyAdapter;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.beans.Observable;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Point2D;
import javafx.scene.transform.NonInvertibleTransformException;
import javafx.scene.transform.Transform;

/**
 * Wraps the JavaFX node held in view. Mutating methods go through Application.runSynchronized,
 * while getters and coordinate conversions read the view directly.
 */
public class Node extends Interactive implements Availability {

	/**
	 * {@code Body} represents the physics information of a {@code Node}.
	 *
	 */
	public class Body implements Physics {

		/** the collision event listeners **/
		final LinkedHashMap<Object, NodeCollisionPointsListener> collisionListeners;
		/** the body **/
		final PhScene.PhElement<?> physics;

		/** the mouse joint frequency **/
		private double frequency;
		/** the mouse joint damping ratio **/
		private double dampingRatio;
		/** the mouse joint maximum force **/
		private double maximumForce;

		/** Whether mouse dragging is enabled or not **/
		private boolean enabled;
		/** The generated mouse joint **/
		private MouseJoint joint;
		/** The mouse joint view **/
		private Line view;

		/** the mouse pressed event **/
		private final Consumer<MouseEvent> onMousePressed;
		/** the mouse released event **/
		private final Consumer<MouseEvent> onMouseReleased;

		/**
		 * Creates the physics information of a node based on the specified body.
		 *
		 * @param physics the body.
		 */
		public Body(final PhScene.PhElement<?> physics) {
			// set fields
			this.physics = physics;
			// The physics element keeps the owning node as user data, so code holding only the
			// element can get back to the node.
			this.physics.setUserData(Node.this);
			this.collisionListeners = new LinkedHashMap<>();
			// set defaults
			this.frequency = 1.;
			this.dampingRatio = 1.;
			this.maximumForce = 1000.;
			this.enabled = false;
			// set event handlers
			this.onMousePressed = event -> {
				// create the joint
				this.joint = new MouseJoint(this, event.getX(), event.getY(), this.frequency, this.dampingRatio,
						this.maximumForce);

				// Without a stored view line, the joint gets no view.
				if (this.view != null)
					this.joint.setView(this.view);
			};
			// Release destroys and clears the joint so the next press starts a new one. The null
			// check makes a release without a preceding press a no-op.
			this.onMouseReleased = event -> {
				// remove the joint
				if (this.joint != null) {
					this.joint.destroy();
					this.joint = null;
				}
			};
		}

		@Override
		public String toString() {
			// StringBuilder
			StringBuilder builder = new StringBuilder();
			// properties
			builder.append("physics enabled:\t");
			builder.append(this.physics.physicsEnabled.get());
			builder.append("\nlinear velocity:\t");
			builder.append(this.physics.getLinearVelocity());
			builder.append("\nangular velocity:\t");
			builder.append(this.physics.getAngularVelocity());
			// return String
			return builder.toString();
		}

		@Override
		public Body getBody() {
			return this;
		}

		@Override
		public Node getNode() {
			return Node.this;
		}

		/**
		 * The enabled flag keeps the press and release listeners from being registered twice.
		 */
		@Override
		public void enableMouseDrag() {
			// check
			if (this.enabled)
				return;
			// register
			Node.this.addMousePressedListener(this.onMousePressed);
			Node.this.addMouseReleasedListener(this.onMouseReleased);
			// update
			this.enabled = true;
		}

		@Override
		public void enableMouseDrag(final Line view) {
			// check
			this.view = view;
			// The view is stored before the enabled check. Calling this while dragging is already
			// enabled still swaps the line used from the next press on.
			if (this.enabled)
				return;
			// register
			Node.this.addMousePressedListener(this.onMousePressed);
			Node.this.addMouseReleasedListener(this.onMouseReleased);
			// update
			this.enabled = true;
		}

		@Override
		public void enableMouseDrag(final double frequency, final double dampingRatio, final double maximumForce) {
			// check
			this.frequency = frequency;
			this.dampingRatio = dampingRatio;
			this.maximumForce = maximumForce;
			// The settings are stored before the check, so they update even when dragging is
			// already enabled.
			if (this.enabled)
				return;
			// register
			Node.this.addMousePressedListener(this.onMousePressed);
			Node.this.addMouseReleasedListener(this.onMouseReleased);
			// update
			this.enabled = true;
		}

		@Override
		public void enableMouseDrag(Line view, final double frequency, final double dampingRatio,
				final double maximumForce) {
			// check
			this.view = view;
			this.frequency = frequency;
			this.dampingRatio = dampingRatio;
			this.maximumForce = maximumForce;
			if (this.enabled)
				return;
			// register
			Node.this.addMousePressedListener(this.onMousePressed);
			Node.this.addMouseReleasedListener(this.onMouseReleased);
			// update
			this.enabled = true;
		}

		/**
		 * Removes both listeners, destroys a joint left by an unfinished drag, and forgets the
		 * view line. Frequency, damping ratio and maximum force are kept.
		 */
		@Override
		public void disableMouseDrag() {
			// check
			if (!this.enabled)
				return;
			// remove
			Node.this.removeMousePressedListener(this.onMousePressed);
			Node.this.removeMouseReleasedListener(this.onMouseReleased);
			// destroy joint
			if (this.joint != null) {
				this.joint.destroy();
				this.joint = null;
			}
			// update
			this.enabled = false;
			// A later enableMouseDrag() without a line therefore draws none.
			this.view = null;
		}

	}

	/**
	 * {@code Property} adapts a JavaFX node property to a {@code Node} property.
	 *
	 */
	public static class Property extends PropertyAdapter<Node> // @formatter:off
		{
			/**
			 * Maps a Node to its JavaFX view and back. The reverse mapping reads the view's user
			 * data.
			 */
			public Property(final Object bean, final String name, final ObjectProperty<javafx.scene.Node> node) {
				super(bean, name, node, Property::transform, Property::reverseTransform);
			}

			private static javafx.scene.Node transform(final Node node) {
				return node != null ? node.view : null;
			}

			private static Node reverseTransform(final javafx.scene.Node node) {
				// The view's user data must be a Node or null; anything else makes the cast throw
				// ClassCastException.
				return node != null ? (Node) node.getUserData() : null;
			}

		}
	// @formatter:on

	/**
	 * {@code LocalToWorldTransformedPointBinding} extends {@code ObjectBinding}.
	 *
	 */
	public class LocalToWorldTransformedPointBinding extends ObjectBinding<Vector> {

		/**
		 * The point is held in a property so that setPoint invalidates the binding.
		 */
		private final ObjectProperty<Vector> point;

		public LocalToWorldTransformedPointBinding(final double x, final double y) {
			this.point = new SimpleObjectProperty<>(this, "point", new Vector(x, y));
			// Depends on both the point and the view's local-to-scene transform, so moving any
			// ancestor also invalidates the result.
			super.bind(this.point, Node.this.view.localToSceneTransformProperty());
		}

		@Override
		protected Vector computeValue() {
			final Vector p = this.point.get();
			// With a local-to-scene transform that only translates by (10, 20), the point (1, 2)
			// gives (11, 22).
			return new Vector(Node.this.view.localToSceneTransformProperty().get().transform(p.x, p.y));
		}

		public void setPoint(final double x, final double y) {
			this.point.set(new Vector(x, y));
		}

		public void setPoint(final Vector point) {
			this.point.set(point);
		}

	}

	/** the parent **/
	public final Parent.ReadOnlyProperty parent;
	/** the tooltip **/
	private Tooltip tooltip;
	/** the view **/
	final javafx.scene.Node view;
	/** the window **/
	public final Window.ReadOnlyProperty window;

	/** the x listener **/
	private final LinkedHashSet<BiConsumer<Double, Double>> xChangedListeners;
	/** the y listener **/
	private final LinkedHashSet<BiConsumer<Double, Double>> yChangedListeners;
	/** the rotate listener **/
	private final LinkedHashSet<BiConsumer<Double, Double>> rotateChangedListeners;

	/**
	 * Creates a node based on the specified view.
	 * <p>
	 * Note: {@code parent} and {@code window} isn't set.
	 *
	 * @param view the view.
	 */
	Node(final javafx.scene.Node view) {
		// This constructor registers the node as its view's user data, which
		// Property.reverseTransform relies on. The parent starts as null.
		super(view);
		// view
		view.setUserData(this);
		this.view = view;
		// fields
		this.parent = new Parent.ReadOnlyProperty(this, "parent");
		this.window = new Window.ReadOnlyProperty(this, "window");
		// listeners
		this.xChangedListeners = new LinkedHashSet<>();
		this.yChangedListeners = new LinkedHashSet<>();
		this.rotateChangedListeners = new LinkedHashSet<>();
		// event handlers
		this.view.rotateProperty()
				.addListener((observable, oldValue, newValue) -> this.onRotationChanged(observable, oldValue, newValue));
		// Position is tracked on layoutX and layoutY, the properties the shift and scale methods
		// write. Changes to translateX or translateY are not reported.
		this.view.layoutXProperty()
				.addListener((observable, oldValue, newValue) -> this.onXChanged(observable, oldValue, newValue));
		this.view.layoutYProperty()
				.addListener((observable, oldValue, newValue) -> this.onYChanged(observable, oldValue, newValue));
	}

	/**
	 * Creates a node based on the specified view and container.
	 *
	 * @param view   the view.
	 * @param parent the parent.
	 * @param window the window.
	 */
	Node(final javafx.scene.Node view, final Parent.ReadOnlyProperty parent, final Window.ReadOnlyProperty window) {
		// Unlike the other constructor, user data is not set here, and the parent and window
		// properties are shared with the caller rather than created.
		super(view);
		// view
		this.view = view;
		// fields
		this.parent = parent;
		this.window = window;
		// listeners
		this.xChangedListeners = new LinkedHashSet<>();
		this.yChangedListeners = new LinkedHashSet<>();
		this.rotateChangedListeners = new LinkedHashSet<>();
		// event handlers
		this.view.rotateProperty()
				.addListener((observable, oldValue, newValue) -> this.onRotationChanged(observable, oldValue, newValue));
		this.view.layoutXProperty()
				.addListener((observable, oldValue, newValue) -> this.onXChanged(observable, oldValue, newValue));
		this.view.layoutYProperty()
				.addListener((observable, oldValue, newValue) -> this.onYChanged(observable, oldValue, newValue));
	}

	/* *** */

	/**
	 * Adds the rotation change listener to the node.
	 *
	 * @param method the change listener method where the first argument is the old rotation and the second is the new
	 *               rotation.
	 */
	public void addRotateChangedListener(final BiConsumer<Double, Double> method) {
		// The listener sets keep insertion order, so listeners run in the order they were added.
		// Adding the same listener twice keeps one entry.
		Application.runSynchronized(() -> {
			// add
			this.rotateChangedListeners.add(method);
		});
	}

	/**
	 * Adds the x-coordinate change listener to the node.
	 *
	 * @param method the change listener method where the first argument is the old x-coordinate and the second is the
	 *               new x-coordinate.
	 */
	public void addXChangedListener(final BiConsumer<Double, Double> method) {
		Application.runSynchronized(() -> {
			// add
			this.xChangedListeners.add(method);
		});
	}

	/**
	 * Adds the y-coordinate change listener to the node.
	 *
	 * @param method the change listener method where the first argument is the old y-coordinate and the second is the
	 *               new y-coordinate.
	 */
	public void addYChangedListener(final BiConsumer<Double, Double> method) {
		Application.runSynchronized(() -> {
			// add
			this.yChangedListeners.add(method);
		});
	}

	/**
	 * Returns the bounding box height of the node.
	 *
	 * @return the bounding box height.
	 */
	public double getBoundingBoxHeight() {
		// return the value
		return this.view.getBoundsInLocal().getHeight();
	}

	/**
	 * Returns the bounding box width of the node.
	 *
	 * @return the bounding box width.
	 */
	public double getBoundingBoxWidth() {
		// return the value
		return this.view.getBoundsInLocal().getWidth();
	}

	/**
	 * Returns the opacity value of the node.
	 *
	 * @return the opacity.
	 */
	public double getOpacity() {
		// return the value
		return this.view.getOpacity();
	}

	/**
	 * Returns the parent of the node.
	 *
	 * @return the parent.
	 */
	public Parent getParent() {
		// return the value
		return this.parent.get();
	}

	/**
	 * Returns the rotation angle of the node.
	 * <p>
	 * Note: angle in degrees
	 *
	 * @return the angle.
	 */
	public double getRotation() {
		// return the value
		return this.view.getRotate();
	}

	/**
	 * Returns the tooltip of the node.
	 *
	 * @return the tooltip.
	 */
	public Tooltip getTooltip() {
		// return the value
		return this.tooltip;
	}

	/**
	 * Returns the x-coordinate of the node in its parent.
	 *
	 * @return the x-coordinate.
	 */
	public double getX() {
		// return the value
		return this.view.getLayoutX();
	}

	/**
	 * Returns the scaling factor in the horizontal direction.
	 *
	 * @return the scale factor.
	 */
	public double getXScaling() {
		// return the value
		return this.view.getScaleX();
	}

	/**
	 * Returns the y-coordinate of the node in its parent.
	 *
	 * @return the y-coordinate.
	 */
	public double getY() {
		// return the value
		return this.view.getLayoutY();
	}

	/**
	 * Returns the scaling factor in the vertical direction.
	 *
	 * @return the scale factor.
	 */
	public double getYScaling() {
		// return the value
		return this.view.getScaleY();
	}

	/**
	 * Checks if the node is disabled.
	 *
	 * @return {@code true} if the node is disabled.
	 */
	@Override
	public boolean isDisable() {
		// return the value
		return this.view.isDisable();
	}

	/**
	 * Checks if the node is disabled.
	 *
	 * @return {@code true} if the node is disabled.
	 */
	public boolean isDisabled() {
		// return the value
		return this.view.isDisabled();
	}

	/**
	 * Checks if the node and all of its children are unpickable to the mouse.
	 *
	 * @return {@code true} if the node is mouse-transparent.
	 */
	public boolean isMouseTransparent() {
		// return the value
		return this.view.isMouseTransparent();
	}

	/**
	 * Checks if the node is pressed.
	 *
	 * @return {@code true} if the node is pressed.
	 */
	public boolean isPressed() {
		// return the value
		return this.view.isPressed();
	}

	/**
	 * Checks if the node is visible.
	 *
	 * @return {@code true} if the node is visible.
	 */
	@Override
	public boolean isVisible() {
		// return the value
		return this.view.isVisible();
	}

	/**
	 * Translates local coordinates to parent coordinates.
	 *
	 * @param x the x-coordinate.
	 * @param y the y-coordinate.
	 * @return the parent coordinates.
	 */
	public Vector localCoordinatesToParentCoordinates(final double x, final double y) {
		return new Vector(this.view.localToParent(x, y));
	}

	/**
	 * Translates local vectors to parent vectors.
	 *
	 * @param x the x-vector.
	 * @param y the y-vector.
	 * @return the parent vector.
	 */
	public Vector localVectorToParentVector(final double x, final double y) {
		// Vectors use deltaTransform, which drops translation. With only a translation of (5, 0),
		// the vector (1, 0) stays (1, 0), while the point (1, 0) maps to (6, 0).
		return new Vector(this.view.getLocalToParentTransform().deltaTransform(x, y));
	}

	/**
	 * Translates local coordinates to scene coordinates.
	 *
	 * @param x the x-coordinate.
	 * @param y the y-coordinate.
	 * @return the scene coordinates.
	 */
	public Vector localCoordinatesToSceneCoordinates(final double x, final double y) {
		return new Vector(this.view.localToScene(x, y));
	}

	/**
	 * Translates local vectors to scene vectors.
	 *
	 * @param x the x-vector.
	 * @param y the y-vector.
	 * @return the scene vector.
	 */
	public Vector localVectorToSceneVector(final double x, final double y) {
		// Uses the full local-to-scene transform, so ancestor rotation and scaling apply to the
		// vector but no translation does.
		return new Vector(this.view.getLocalToSceneTransform().deltaTransform(x, y));
	}

	/**
	 * Translates local coordinates to screen coordinates.
	 *
	 * @param x the x-coordinate.
	 * @param y the y-coordinate.
	 * @return the screen coordinates.
	 */
	public Vector localCoordinatesToScreenCoordinates(final double x, final double y) {
		return new Vector(this.view.localToScreen(x, y));
	}

	/**
	 * Callback to notify about rotation change.
	 *
	 * @param oldTheta the old rotation.
	 * @param newTheta the new rotation.
	 */
	protected void onRotationChanged(final double oldTheta, final double newTheta) {

	}

	/**
	 * Method to notify about rotation change.
	 *
	 * @param observable the rotation value.
	 * @param oldValue   the old rotation.
	 * @param newValue   the new rotation.
	 */
	private void onRotationChanged(final ObservableValue<? extends Number> observable, final Number oldValue,
			final Number newValue) {
		// get values
		final double oldTheta = oldValue.doubleValue();
		final double newTheta = newValue.doubleValue();
		// check the node belongs to a world
		final Window window = this.window.get();
		// A change caused by physics is reported with the scene's physics-change flag switched
		// off, and the flag is set back to true afterwards. Any isPhysicsChange check made inside
		// a listener or the hook therefore sees false. The early return keeps listeners from being
		// notified twice.
		if (window instanceof World) {
			// check if the change was caused by physics
			final PhScene scene = ((World) window).scene;
			if (scene.isPhysicsChange()) {
				// set the flag
				scene.setPhysicsChange(false);
				// notify
				for (final BiConsumer<Double, Double> method : new LinkedHashSet<>(this.rotateChangedListeners))
					method.accept(oldTheta, newTheta);
				this.onRotationChanged(oldTheta, newTheta);
				// enable
				scene.setPhysicsChange(true);
				return;
			}
		}
		// notify
		for (final BiConsumer<Double, Double> method : new LinkedHashSet<>(this.rotateChangedListeners))
			method.accept(oldTheta, newTheta);
		// Outside a World, or for a change not flagged as physics, listeners run and the flag is
		// left untouched. Registered listeners always run before the protected hook.
		this.onRotationChanged(oldTheta, newTheta);
	}

	/**
	 * Callback to notify about x-coordinate change.
	 *
	 * @param oldX the old x-coordinate.
	 * @param newX the new x-coordinate.
	 */
	protected void onXChanged(final double oldX, final double newX) {

	}

	/**
	 * Method to notify about x-coordinate change.
	 *
	 * @param observable the x value.
	 * @param oldValue   the old x-coordinate.
	 * @param newValue   the new x-coordinate.
	 */
	private void onXChanged(final ObservableValue<? extends Number> observable, final Number oldValue,
			final Number newValue) {
		// get values
		final double oldX = oldValue.doubleValue();
		final double newX = newValue.doubleValue();
		// check the node belongs to a world
		final Window window = this.window.get();
		// Same flag handling as for rotation: the flag is off while the x listeners and the hook
		// run, then set back to true.
		if (window instanceof World) {
			// check if the change was caused by physics
			final PhScene scene = ((World) window).scene;
			if (scene.isPhysicsChange()) {
				// set the flag
				scene.setPhysicsChange(false);
				// notify
				for (final BiConsumer<Double, Double> method : new LinkedHashSet<>(this.xChangedListeners))
					method.accept(oldX, newX);
				this.onXChanged(oldX, newX);
				// enable
				scene.setPhysicsChange(true);
				return;
			}
		}
		// notify
		for (final BiConsumer<Double, Double> method : new LinkedHashSet<>(this.xChangedListeners))
			method.accept(oldX, newX);
		this.onXChanged(oldX, newX);
	}

	/**
	 * Callback to notify about y-coordinate change.
	 *
	 * @param oldY the old y-coordinate.
	 * @param newY the new y-coordinate.
	 */
	protected void onYChanged(final double oldY, final double newY) {

	}

	/**
	 * Method to notify about y-coordinate change.
	 *
	 * @param observable the y value.
	 * @param oldValue   the old y-coordinate.
	 * @param newValue   the new y-coordinate.
	 */
	private void onYChanged(final ObservableValue<? extends Number> observable, final Number oldValue,
			final Number newValue) {
		// get values
		final double oldY = oldValue.doubleValue();
		final double newY = newValue.doubleValue();
		// check the node belongs to a world
		final Window window = this.window.get();
		// Same flag handling as for rotation: the flag is off while the y listeners and the hook
		// run, then set back to true.
		if (window instanceof World) {
			// check if the change was caused by physics
			final PhScene scene = ((World) window).scene;
			if (scene.isPhysicsChange()) {
				// set the flag
				scene.setPhysicsChange(false);
				// notify
				for (final BiConsumer<Double, Double> method : new LinkedHashSet<>(this.yChangedListeners))
					method.accept(oldY, newY);
				this.onYChanged(oldY, newY);
				// enable
				scene.setPhysicsChange(true);
				return;
			}
		}
		// notify
		for (final BiConsumer<Double, Double> method : new LinkedHashSet<>(this.yChangedListeners))
			method.accept(oldY, newY);
		this.onYChanged(oldY, newY);
	}

	/**
	 * Translates parent coordinates to local coordinates.
	 *
	 * @param x the x-coordinate.
	 * @param y the y-coordinate.
	 * @return the local coordinates.
	 */
	public Vector parentCoordinatesToLocalCoordinates(final double x, final double y) {
		return new Vector(this.view.parentToLocal(x, y));
	}

	/**
	 * Translates parent vectors to local vectors.
	 *
	 * @param x the x-vector.
	 * @param y the y-vector.
	 * @return the local vector.
	 */
	public Vector parentVectorToLocalVector(final double x, final double y) {
		try {
			// Returns null instead of throwing when the transform can't be inverted, for instance
			// after scaling to 0.
			return new Vector(this.view.getLocalToParentTransform().inverseDeltaTransform(x, y));
		} catch (final NonInvertibleTransformException e) {
			return null;
		}
	}

	/**
	 * Removes the rotation change listener to the node.
	 *
	 * @param method the change listener method where the first argument is the old rotation and the second is the new
	 *               rotation.
	 */
	public void removeRotateChangedListener(final BiConsumer<Double, Double> method) {
		// Removing a listener that was never added does nothing.
		Application.runSynchronized(() -> {
			// remove
			this.rotateChangedListeners.remove(method);
		});
	}

	/**
	 * Removes the x-coordinate change listener to the node.
	 *
	 * @param method the change listener method where the first argument is the old x-coordinate and the second is the
	 *               new x-coordinate.
	 */
	public void removeXChangedListener(final BiConsumer<Double, Double> method) {
		Application.runSynchronized(() -> {
			// remove
			this.xChangedListeners.remove(method);
		});
	}

	/**
	 * Removes the y-coordinate change listener to the node.
	 *
	 * @param method the change listener method where the first argument is the old y-coordinate and the second is the
	 *               new y-coordinate.
	 */
	public void removeYChangedListener(final BiConsumer<Double, Double> method) {
		Application.runSynchronized(() -> {
			// remove
			this.yChangedListeners.remove(method);
		});
	}

	/**
	 * Rotates the node based on its current rotation.
	 * <p>
	 * Note: relative rotation
	 *
	 * @param theta the rotation angle in degrees.
	 */
	public void rotate(final double theta) {
		// Adds degrees to the current angle without wrapping: 350 plus 20 gives 370.
		Application.runSynchronized(() -> {
			// rotate
			this.view.setRotate(this.view.getRotate() + theta);
		});
	}

	/**
	 * Scales the node based on its current scaling.
	 * <p>
	 * Note: relative scaling
	 *
	 * @param factor the scaling factor.
	 */
	public void scale(final double factor) {
		// Scaling multiplies each axis: a factor of 2 on a scale of 1.5 gives 3. A factor of 0
		// collapses the node, and no later relative call can bring it back.
		Application.runSynchronized(() -> {
			// scale
			this.view.setScaleX(factor * this.view.getScaleX());
			this.view.setScaleY(factor * this.view.getScaleY());
		});
	}

	/**
	 * Scales the node based on its current scaling.
	 * <p>
	 * Note: relative scaling
	 *
	 * @param factor the scaling factor.
	 * @param x      the x-coordinate in local coordinates.
	 * @param y      the y-coordinate in local coordinates.
	 */
	public void scale(final double factor, final double x, final double y) {
		// Scales about a local pivot. The pivot's parent position is taken before scaling, and the
		// layout is then shifted by how far the pivot moved, so it stays in place. For example, if
		// the pivot sits at parent x 110 before and 120 after, layoutX drops by 10.
		Application.runSynchronized(() -> {
			final Point2D p = this.view.localToParent(x, y);
			this.view.setScaleX(factor * this.view.getScaleX());
			this.view.setScaleY(factor * this.view.getScaleY());

			final Point2D s = p.subtract(this.view.localToParent(x, y));
			this.view.setLayoutX(this.view.getLayoutX() + s.getX());
			this.view.setLayoutY(this.view.getLayoutY() + s.getY());
		});
	}

	/**
	 * Translates scene coordinates to local coordinates.
	 *
	 * @param x the x-coordinate.
	 * @param y the y-coordinate.
	 * @return the local coordinates.
	 */
	public Vector sceneCoordinatesToLocalCoordinates(final double x, final double y) {
		return new Vector(this.view.sceneToLocal(x, y));
	}

	/**
	 * Translates scene vectors to local vectors.
	 *
	 * @param x the x-vector.
	 * @param y the y-vector.
	 * @return the local vector.
	 */
	public Vector sceneVectorToLocalVector(final double x, final double y) {
		try {
			// Returns null instead of throwing when the local-to-scene transform can't be
			// inverted.
			return new Vector(this.view.getLocalToSceneTransform().inverseDeltaTransform(x, y));
		} catch (final NonInvertibleTransformException e) {
			return null;
		}
	}

	/**
	 * Translates screen coordinates to local coordinates.
	 *
	 * @param x the x-coordinate.
	 * @param y the y-coordinate.
	 * @return the local coordinates.
	 */
	public Vector screenCoordinatesToLocalCoordinates(final double x, final double y) {
		return new Vector(this.view.screenToLocal(x, y));
	}

	/**
	 * Sets the disabling state of the node.
	 *
	 * @param disable {@code true} if it should be disabled.
	 */
	@Override
	public void setDisable(final boolean disable) {
		Application.runSynchronized(() -> {
			// disable
			this.view.setDisable(disable);
		});
	}

	/**
	 * Sets the mouse transparency of the node and its children.
	 *
	 * @param value {@code true} to set the node to mouse transparent.
	 */
	public void setMouseTransparent(final boolean value) {
		Application.runSynchronized(() -> {
			// set
			this.view.setMouseTransparent(value);
		});
	}

	/**
	 * Sets the opacity value of the node.
	 *
	 * @param opacity the opacity in [0,1].
	 */
	public void setOpacity(final double opacity) {
		Application.runSynchronized(() -> {
			// set
			this.view.setOpacity(opacity);
		});
	}

	/**
	 * Sets the rotation angle in degrees.
	 * <p>
	 * Note: absolute rotation
	 *
	 * @param theta the rotation angle in degrees.
	 */
	public void setRotation(final double theta) {
		Application.runSynchronized(() -> {
			// set
			this.view.setRotate(theta);
		});
	}

	/**
	 * Sets the scaling.
	 * <p>
	 * Note: absolute scaling
	 *
	 * @param factor the scaling factor.
	 */
	public void setScaling(final double factor) {
		Application.runSynchronized(() -> {
			// scale
			this.view.setScaleX(factor);
			this.view.setScaleY(factor);
		});
	}

	/**
	 * Sets the scaling.
	 * <p>
	 * Note: absolute scaling
	 *
	 * @param factor the scaling factor.
	 * @param x      the x-coordinate in local coordinates.
	 * @param y      the y-coordinate in local coordinates.
	 */
	public void setScaling(final double factor, final double x, final double y) {
		// Same pivot correction as in scale(factor, x, y), but with an absolute factor instead of
		// a relative one.
		Application.runSynchronized(() -> {
			final Point2D p = this.view.localToParent(x, y);
			this.view.setScaleX(factor);
			this.view.setScaleY(factor);

			final Point2D s = p.subtract(this.view.localToParent(x, y));
			this.view.setLayoutX(this.view.getLayoutX() + s.getX());
			this.view.setLayoutY(this.view.getLayoutY() + s.getY());
		});
	}

	/**
	 * Sets the tooltip of the node.
	 *
	 * @param tooltip the tooltip.
	 */
	public void setTooltip(final Tooltip tooltip) {
		// The upcast to Popup gives access to popupWindow.
		final Popup<? extends javafx.scene.control.Tooltip> popup = tooltip;
		Application.runSynchronized(() -> {
			// remove old tooltip
			final Popup<? extends javafx.scene.control.Tooltip> oldPopup = this.tooltip;
			// The old tooltip is uninstalled only when a different one is set. Setting the same
			// tooltip again skips the uninstall and installs it once more. Passing null removes
			// the old tooltip and installs nothing.
			if (this.tooltip != tooltip && oldPopup != null)
				javafx.scene.control.Tooltip.uninstall(this.view, oldPopup.popupWindow);
			// set
			this.tooltip = tooltip;
			// assign
			if (tooltip != null)
				javafx.scene.control.Tooltip.install(this.view, popup.popupWindow);
		});
	}

	/**
	 * Sets the visibility {@code state} of the node.
	 *
	 * @param visible {@code true} if it should be visible.
	 */
	@Override
	public void setVisible(final boolean visible) {
		// set the flag
		Application.runSynchronized(() -> {
			this.view.setVisible(visible);
		});
	}

	/**
	 * Shifts the x- and y-coordinates of the node based on its initial coordinates.
	 *
	 * @param dx the x-coordinate shift value.
	 * @param dy the y-coordinate shift value.
	 */
	public void shift(final double dx, final double dy) {
		// Both coordinates change inside one runSynchronized call, yet each setter fires its own x
		// or y notification.
		Application.runSynchronized(() -> {
			// shift
			this.view.setLayoutX(this.view.getLayoutX() + dx);
			this.view.setLayoutY(this.view.getLayoutY() + dy);
		});
	}

	/**
	 * Shifts the x-coordinate of the node based on its initial coordinate.
	 *
	 * @param dx the x-coordinate shift value.
	 */
	public void shiftHorizontal(final double dx) {
		// shift
		Application.runSynchronized(() -> {
			this.view.setLayoutX(this.view.getLayoutX() + dx);
		});
	}

	/**
	 * Shifts the x-coordinate of the node.
	 *
	 * @param x the x-coordinate.
	 */
	public void shiftHorizontalTo(final double x) {
		// shift
		Application.runSynchronized(() -> {
			this.view.setLayoutX(x);
		});
	}

	/**
	 * Shifts the x- and y-coordinates of the node.
	 *
	 * @param x the x-coordinate.
	 * @param y the y-coordinate.
	 */
	public void shiftTo(final double x, final double y) {
		Application.runSynchronized(() -> {
			// shift
			this.view.setLayoutX(x);
			this.view.setLayoutY(y);
		});
	}

	/**
	 * Shifts the y-coordinate of the node based on its initial coordinate.
	 *
	 * @param dy the y-coordinate shift value.
	 */
	public void shiftVertical(final double dy) {
		// shift
		Application.runSynchronized(() -> {
			this.view.setLayoutY(this.view.getLayoutY() + dy);
		});
	}

	/**
	 * Shifts the y-coordinate of the node.
	 *
	 * @param y the y-coordinate.
	 */
	public void shiftVerticalTo(final double y) {
		// shift
		Application.runSynchronized(() -> {
			this.view.setLayoutY(y);
		});
	}

	/**
	 * Shows the specified context menu in screen coordinates.
	 *
	 * @param contextMenu the context menu.
	 * @param screenX     the x-coordinate.
	 * @param screenY     the y-coordinate.
	 */
	public void showContextMenu(final ContextMenu contextMenu, final double screenX, final double screenY) {
		final Popup<? extends javafx.scene.control.ContextMenu> popup = contextMenu;
		// The context menu is shown at the given screen position, with the view as its anchor
		// node.
		Application.runSynchronized(() -> {
			// show
			popup.popupWindow.show(this.view, screenX, screenY);
		});
	}

	/**
	 * Returns a {@code String} representing the {@code Node} state.
	 *
	 * @return the state.
	 */
	@Override
	public String toString() {
		// StringBuilder
		StringBuilder builder = new StringBuilder();
		// class
		builder.append(this.getClass().getName());
		// properties
		builder.append(":\n");
		builder.append("x:\t\t\t");
		builder.append(this.getX());
		builder.append("\n");
		builder.append("y:\t\t\t");
		builder.append(this.getY());
		builder.append("\n");
		builder.append("opacity:\t\t");
		builder.append(this.getOpacity());
		builder.append("\n");
		builder.append("rotation:\t\t");
		builder.append(this.getRotation());
		builder.append("\n");
		// Only the horizontal scale is reported, so a node scaled unevenly shows its x factor
		// alone.
		builder.append("scaling:\t\t");
		builder.append(this.getXScaling());
		// return String
		return builder.toString();
	}

}
