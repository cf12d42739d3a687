/*
 * Working replacement for the de.dyn4jfx binding library, which no package registry serves. It
 * holds only the members that the edu code calls; dyn4j does the simulation.
 */
package de.dyn4jfx;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javafx.animation.AnimationTimer;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Point2D;
import javafx.scene.Parent;
import javafx.scene.Scene;

import org.dyn4j.dynamics.Body;
import org.dyn4j.dynamics.BodyFixture;
import org.dyn4j.dynamics.Step;
import org.dyn4j.dynamics.StepAdapter;
import org.dyn4j.dynamics.World;
import org.dyn4j.geometry.AABB;
import org.dyn4j.geometry.Circle;
import org.dyn4j.geometry.Convex;
import org.dyn4j.geometry.Ellipse;
import org.dyn4j.geometry.Geometry;
import org.dyn4j.geometry.MassType;
import org.dyn4j.geometry.Rotation;
import org.dyn4j.geometry.Segment;
import org.dyn4j.geometry.Transform;
import org.dyn4j.geometry.Vector2;
import org.dyn4j.geometry.decompose.Bayazit;

/**
 * A scene whose physics world is stepped every frame while the physics runs. Metres are scene
 * pixels times metersPerPixel; a body's angle in radians is its node's rotate in degrees.
 */
public class PhScene extends Scene {

	/**
	 * A body that belongs to a JavaFX node. Its origin is the centre of the node's layout bounds,
	 * the point the node rotates about, so the body's pose and the node's layout and rotate map
	 * onto each other.
	 */
	public static class PhElement<N extends javafx.scene.Node> extends Body {
		/** the node **/
		public final N node;
		/** false takes the body out of the world **/
		public final BooleanProperty physicsEnabled = new SimpleBooleanProperty(true);
		/** the node-local pixel point at the body origin **/
		public final DoubleBinding layoutCenterX;
		public final DoubleBinding layoutCenterY;

		/** builds the collision shapes, in metres about the body origin **/
		private final Function<PhElement<?>, List<Convex>> shapes;
		private double density = BodyFixture.DEFAULT_DENSITY;
		private double friction = BodyFixture.DEFAULT_FRICTION;
		private double restitution = BodyFixture.DEFAULT_RESTITUTION;
		private boolean sensor;
		private MassType massType = MassType.NORMAL;
		/** the metres per pixel the fixtures are built with **/
		double metersPerPixel = 1 / 32.0;

		public PhElement(final N node, final Function<PhElement<?>, List<Convex>> shapes) {
			this.node = node;
			this.shapes = shapes;
			node.getProperties().put(PhElement.class, this);
			layoutCenterX = Bindings.createDoubleBinding(() -> node.getLayoutBounds().getCenterX(), node.layoutBoundsProperty());
			layoutCenterY = Bindings.createDoubleBinding(() -> node.getLayoutBounds().getCenterY(), node.layoutBoundsProperty());
			// the library's own listener comes first, so the body is back before joints are re-added
			physicsEnabled.addListener((o, old, enabled) -> {
				if (node.getScene() instanceof PhScene && getPhysicsRoot() == this) {
					PhScene scene = (PhScene) node.getScene();
					if (enabled) scene.add(this);
					else scene.remove(this);
				}
			});
			node.sceneProperty().addListener((o, old, scene) -> {
				if (old instanceof PhScene) ((PhScene) old).remove(this);
				if (scene instanceof PhScene && getPhysicsRoot() == this && physicsEnabled.get()) ((PhScene) scene).add(this);
			});
			node.layoutBoundsProperty().addListener(o -> changed(true));
			node.layoutXProperty().addListener(o -> changed(false));
			node.layoutYProperty().addListener(o -> changed(false));
			node.rotateProperty().addListener(o -> changed(false));
		}

		/** Called when the node's geometry or pose changed. */
		private void changed(boolean geometry) {
			PhScene scene = node.getScene() instanceof PhScene ? (PhScene) node.getScene() : null;
			if (scene != null && scene.physicsChange) return;
			PhElement<?> root = getPhysicsRoot();
			if (root != this) root.recreateFixtures();
			else if (geometry) recreateFixtures();
			else moveToNode();
		}

		/** The element that is in the world: this one, or that of the group it belongs to. */
		public PhElement<?> getPhysicsRoot() {
			javafx.scene.Parent parent = node.getParent();
			return parent instanceof PhGroup ? ((PhGroup) parent).physics.getPhysicsRoot() : this;
		}

		/** Rebuilds the fixtures from the node's current geometry, keeping material and mass type. */
		public void recreateFixtures() {
			if (node.getScene() instanceof PhScene && ((PhScene) node.getScene()).defer(this::recreateFixtures)) return;
			AABB before = getFixtureCount() > 0 ? createAABB() : null;
			if (getFixtureCount() > 0) massType = getMass().getType();
			// one by one: dyn4j's removeAllFixtures leaves the old fixtures in the world's broadphase
			while (getFixtureCount() > 0) removeFixture(getFixtureCount() - 1);
			for (Convex convex : createShapes()) {
				BodyFixture fixture = new BodyFixture(convex);
				fixture.setDensity(density);
				fixture.setFriction(friction);
				fixture.setRestitution(restitution);
				fixture.setSensor(sensor);
				addFixture(fixture);
			}
			setMass(massType);
			moveToNode();
			wake(before);
		}

		/** The collision shapes in metres about the body origin. */
		List<Convex> createShapes() {
			return shapes.apply(this);
		}

		/** Places the body at the node's current pose. */
		void moveToNode() {
			// the centre is the node's rotation pivot, placed by layout and translation alone: a new size
			// is reported before JavaFX moves the pivot of the node's own transform
			Point2D c = new Point2D(node.getLayoutX() + node.getTranslateX() + layoutCenterX.get(), node.getLayoutY() + node.getTranslateY() + layoutCenterY.get());
			if (node.getParent() != null) c = node.getParent().localToScene(c);
			Transform transform = new Transform();
			transform.rotate(Math.toRadians(node.getRotate()));
			transform.translate(c.getX() * metersPerPixel, c.getY() * metersPerPixel);
			AABB before = getFixtureCount() > 0 ? createAABB() : null;
			setTransform(transform);
			setAsleep(false);
			wake(before);
		}

		/** Wakes the bodies about the body's old bounds and its new ones, so none rests on air. */
		private void wake(AABB before) {
			if (before == null || !(node.getScene() instanceof PhScene)) return;
			AABB around = getFixtureCount() > 0 ? before.getUnion(createAABB()) : before;
			for (Body body : ((PhScene) node.getScene()).physics.getBodies())
				if (body != this && body.getFixtureCount() > 0 && body.createAABB().overlaps(around)) body.setAsleep(false);
		}

		/** Writes the body's pose into the node. */
		void moveNode() {
			Transform transform = getTransform();
			Rotation rotation = transform.getRotation();
			Point2D p = new Point2D(transform.getTranslationX() / metersPerPixel, transform.getTranslationY() / metersPerPixel);
			if (node.getParent() != null) p = node.getParent().sceneToLocal(p);
			// atan2, not dyn4j's acos of the cosine, which is NaN once the cosine drifts past 1
			node.setRotate(Math.toDegrees(Math.atan2(rotation.getSint(), rotation.getCost())));
			node.setLayoutX(p.getX() - layoutCenterX.get() - node.getTranslateX());
			node.setLayoutY(p.getY() - layoutCenterY.get() - node.getTranslateY());
		}

		@Override
		public Body setMassType(MassType type) {
			massType = type;
			return super.setMassType(type);
		}

		public void setDensity(double density) {
			// stored only once dyn4j's fixtures have taken it; a refused one throws first
			for (BodyFixture fixture : getFixtures()) fixture.setDensity(density);
			this.density = density;
		}

		public void setFriction(double friction) {
			this.friction = friction;
			for (BodyFixture fixture : getFixtures()) fixture.setFriction(friction);
		}

		public void setRestitution(double restitution) {
			this.restitution = restitution;
			for (BodyFixture fixture : getFixtures()) fixture.setRestitution(restitution);
		}

		public void setSensor(boolean sensor) {
			this.sensor = sensor;
			for (BodyFixture fixture : getFixtures()) fixture.setSensor(sensor);
		}

		public double getDensity() {
			return density;
		}

		public double getFriction() {
			return friction;
		}

		public double getRestitution() {
			return restitution;
		}

		public boolean isSensor() {
			return sensor;
		}

		/** A node-local pixel point in metres about the body origin. */
		public Vector2 point(double x, double y) {
			return new Vector2((x - layoutCenterX.get()) * metersPerPixel, (y - layoutCenterY.get()) * metersPerPixel);
		}

		public List<Convex> circle(double x, double y, double radius) {
			if (radius <= 0) return List.of();
			Circle circle = new Circle(radius * metersPerPixel);
			circle.translate(point(x, y));
			return List.of(circle);
		}

		public List<Convex> ellipse(double x, double y, double radiusX, double radiusY) {
			if (radiusX <= 0 || radiusY <= 0) return List.of();
			Ellipse ellipse = new Ellipse(2 * radiusX * metersPerPixel, 2 * radiusY * metersPerPixel);
			ellipse.translate(point(x, y));
			return List.of(ellipse);
		}

		public List<Convex> rectangle(double x, double y, double width, double height) {
			return polygon(x, y, x + width, y, x + width, y + height, x, y + height);
		}

		public List<Convex> segment(double x1, double y1, double x2, double y2) {
			if (x1 == x2 && y1 == y2) return List.of();
			return List.of(new Segment(point(x1, y1), point(x2, y2)));
		}

		/** A polygon of node-local pixel points, either winding; a concave one is decomposed. */
		public List<Convex> polygon(double... points) {
			List<Vector2> vertices = new ArrayList<>();
			for (int i = 0; i + 1 < points.length; i += 2) {
				Vector2 v = point(points[i], points[i + 1]);
				if (vertices.isEmpty() || !vertices.get(vertices.size() - 1).equals(v)) vertices.add(v);
			}
			if (vertices.size() > 1 && vertices.get(0).equals(vertices.get(vertices.size() - 1))) vertices.remove(vertices.size() - 1);
			if (vertices.size() < 3 || Math.abs(area(vertices)) < 1e-12) return List.of();
			if (area(vertices) < 0) Geometry.reverseWinding(vertices);
			Vector2[] array = vertices.toArray(new Vector2[0]);
			try {
				return List.of(Geometry.createPolygon(array));
			} catch (IllegalArgumentException notConvex) {
				return new Bayazit().decompose(array);
			}
		}

		private static double area(List<Vector2> vertices) {
			double area = 0;
			for (int i = 0; i < vertices.size(); i++) area += vertices.get(i).cross(vertices.get((i + 1) % vertices.size()));
			return area / 2;
		}
	}

	/** the physics world **/
	public final World physics = new World();
	public final double pixelsPerMeter;
	public final double metersPerPixel;

	private boolean physicsChange;
	private boolean running;
	/** shared by all scenes, so a node moved from a stepping world to another leaves before it enters **/
	private static boolean stepping;
	private long lastFrame;
	/** world changes asked for during a step **/
	private static final List<Runnable> deferred = new ArrayList<>();
	private final AnimationTimer timer = new AnimationTimer() {
		@Override
		public void handle(long now) {
			step(lastFrame == 0 ? 0 : Math.min((now - lastFrame) / 1e9, 0.1));
			lastFrame = now;
		}
	};

	{
		physics.setGravity(new Vector2(0, 9.8));
		physics.addListener(new StepAdapter() {
			@Override
			public void postSolve(Step step, World world) {
				moveNodes();
			}
		});
	}

	public PhScene(Parent root, double width, double height, double pixelsPerMeter) {
		super(root, width, height);
		this.pixelsPerMeter = pixelsPerMeter;
		this.metersPerPixel = 1 / pixelsPerMeter;
	}

	public PhScene(Parent root, double pixelsPerMeter) {
		super(root);
		this.pixelsPerMeter = pixelsPerMeter;
		this.metersPerPixel = 1 / pixelsPerMeter;
	}

	private void step(double seconds) {
		stepping = true;
		try {
			physics.update(seconds, 10);
		} finally {
			stepping = false;
		}
		while (!deferred.isEmpty()) deferred.remove(0).run();
	}

	/** Writes the bodies' poses into their nodes after each step's solving, before its collision detection, so collision listeners see them. */
	private void moveNodes() {
		physicsChange = true;
		try {
			for (Body body : new ArrayList<>(physics.getBodies()))
				if (body instanceof PhElement && !body.isStatic()) ((PhElement<?>) body).moveNode();
		} finally {
			physicsChange = false;
		}
	}

	/** Queues a world change asked for during a step; false when no step runs. */
	private boolean defer(Runnable change) {
		if (stepping) deferred.add(change);
		return stepping;
	}

	private void run(Runnable change) {
		if (!defer(change)) change.run();
	}

	void add(PhElement<?> element) {
		run(() -> {
			if (physics.containsBody(element)) return;
			if (element.metersPerPixel != metersPerPixel) element.metersPerPixel = metersPerPixel;
			element.recreateFixtures();
			physics.addBody(element);
		});
	}

	void remove(PhElement<?> element) {
		// a body put back during the same step stays, with the joints added back meanwhile
		run(() -> {
			if (element.node.getScene() != this || element.getPhysicsRoot() != element || !element.physicsEnabled.get()) physics.removeBody(element);
		});
	}

	public boolean isPhysicsChange() {
		return physicsChange;
	}

	public void setPhysicsChange(boolean physicsChange) {
		this.physicsChange = physicsChange;
	}

	public boolean isPhysicsRunning() {
		return running;
	}

	public void startPhysics() {
		if (running) return;
		running = true;
		lastFrame = 0;
		timer.start();
	}

	public void stopPhysics() {
		running = false;
		timer.stop();
	}
}
