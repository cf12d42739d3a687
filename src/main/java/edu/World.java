package edu;

import de.dyn4jfx.PhScene;

import edu.renvotor.CollisionListener;
import edu.renvotor.CollisionPointsListener;
import edu.renvotor.NodeCollisionPointsListener;
import edu.ralvovex.Vector;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyObjectPropertyBase;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Point2D;
import javafx.stage.Stage;

import org.dyn4j.dynamics.CollisionAdapter;
import org.dyn4j.dynamics.contact.Contact;
import org.dyn4j.dynamics.contact.ContactConstraint;
import org.dyn4j.geometry.Vector2;

/**
 * Diese Klasse repräsentiert eine Fenster mit physikalischer Simulation. Alle {@link Node}s die in einer Welt dargestellt werden, haben eine Schwerkraft und können miteinander kollidieren.
 */
public class World extends Window {
  /**
   * Diese Klasse stellt ein Verbindungsstück zwischen zwei Objekten in einer {@link World} dar.
   * <p>
   * Diese Klasse verbindet sich selbst mit einer Welt mit Hilfe von {@link Joint.WorldJoint}s.
   */
  public static class Joint<J extends org.dyn4j.dynamics.joint.Joint> {
    public static class DoubleAnchorJointCreator extends SingleAnchorJointCreator {
      /**
       * Ankerpunkt des zweiten Verbindungsobjektes in weltlichen Koordinaten
       */
      protected final Function<World, Vector2> anchor2;

      /**
       * Der Ankerpunkt von &lt;node1&gt; wird aus dessen lokalen Koordinaten berechnet, der Ankerpunkt von &lt;node2&gt; liegt in dessen Mitte.
       */
      protected DoubleAnchorJointCreator(final Physics node1, final double anchorX, final double anchorY, final Physics node2) {
        // anchor1 comes from node1's local coordinates, while anchor2 is node2's center, read when
        // applied.
        super(node1, anchorX, anchorY, node2);
        anchor2 = w -> this.node2.getWorldCenter();
      }

      /**
       * Beide Ankerpunkte werden aus lokalen Koordinaten des jeweiligen Objektes berechnet.
       */
      protected DoubleAnchorJointCreator(final Physics node1, final double anchor1x, final double anchor1y, final Physics node2, final double anchor2x, final double anchor2y) {
        super(node1, anchor1x, anchor1y, node2);
        final Point2D a = node2.getNode().view.localToScene(anchor2x, anchor2y);
        anchor2 = w -> new Vector2(a.getX() * w.scene.metersPerPixel, a.getY() * w.scene.metersPerPixel);
      }

      /**
       * Diese Methode ist ein Kürzel für die Methode {@link #DoubleAnchorJointCreator(Physics, double, double, Physics, double, double)} mithilfe der Verbindungspunkte beider Objekte in deren Mitte.
       */
      protected DoubleAnchorJointCreator(final Physics node1, final Physics node2) {
        super(node1, node2);
        anchor2 = w -> this.node2.getWorldCenter();
      }

      /**
       * Diese Methode ist ein Kürzel für die Methode {@link #DoubleAnchorJointCreator(Physics, double, double, Physics, double, double)} mithilfe von Koordinaten um die Verbindungspunkte von &lt;node2&gt; zu erhalten.
       *
       * @param node1
       * @param node2
       * @param anchor2x
       * @param anchor2y
       */
      protected DoubleAnchorJointCreator(final Physics node1, final Physics node2, final double anchor2x, final double anchor2y) {
        // super(node1, node2) makes anchor1 node1's center, read when applied; anchor2 is fixed in
        // scene pixels from node2's local point.
        super(node1, node2);
        final Point2D a = node2.getNode().view.localToScene(anchor2x, anchor2y);
        anchor2 = w -> new Vector2(a.getX() * w.scene.metersPerPixel, a.getY() * w.scene.metersPerPixel);
      }
    }

    public static class DoubleNodeJointCreator extends SingleNodeJointCreator {
      protected final PhScene.PhElement<?> node2;

      protected DoubleNodeJointCreator(final Physics node1, final Physics node2) {
        super(node1);
        // getBody() must return a Node.Body, otherwise this cast throws. Only the physics element
        // is kept, not the Physics wrapper.
        this.node2 = ((Node.Body) node2.getBody()).physics;
      }
    }

    public static class ReadOnlyWorldJointProperty<J extends org.dyn4j.dynamics.joint.Joint> extends ReadOnlyObjectPropertyBase<WorldJoint<J>> {
      private ReadOnlyWorldJointProperty(final Joint<J> bean, final String name) {
        this.bean = bean;
        this.name = name;
      }

      /*
       * (non-Javadoc)
       *
       * @see javafx.beans.value.ObservableObjectValue#get()
       */
      @Override
      public WorldJoint<J> get() {
        return worldjoint;
      }

      /*
       * (non-Javadoc)
       *
       * @see javafx.beans.property.ReadOnlyProperty#getBean()
       */
      @Override
      public Object getBean() {
        return bean;
      }

      /*
       * (non-Javadoc)
       *
       * @see javafx.beans.property.ReadOnlyProperty#getName()
       */
      @Override
      public String getName() {
        return name;
      }

      public void set(final WorldJoint<J> worldjoint) {
        // The joint must be swapped on the JavaFX application thread.
        assert Platform.isFxApplicationThread();
        // Compares by identity; setting the current value again neither touches the physics world
        // nor fires an event.
        if (this.worldjoint != worldjoint) {
          if (this.worldjoint != null) {
            // The old joint leaves the world before the new one is added, so both are never active
            // together.
            this.worldjoint.removeJoint();
          }

          if (worldjoint != null) {
            worldjoint.addJoint();
          }

          // The field is updated before the event fires, so listeners calling get() see the new
          // joint. Passing null only removes the old one.
          this.worldjoint = worldjoint;
          fireValueChangedEvent();
        }
      }

      private final Joint<J> bean;
      private final String name;
      private WorldJoint<J> worldjoint;
    }

    public static class SingleAnchorJointCreator extends DoubleNodeJointCreator {
      /**
       * Ankerpunkt des ersten Verbindungsobjektes in weltlichen Koordinaten
       */
      protected final Function<World, Vector2> anchor1;

      /**
       * Der Ankerpunkt liegt in der Mitte von &lt;node1&gt;.
       *
       * @param node1
       * @param node2
       */
      protected SingleAnchorJointCreator(final Physics node1, final Physics node2) {
        super(node1, node2);
        // The center is read when the function is applied, so it follows node1's current position.
        anchor1 = w -> this.node1.getWorldCenter();
      }

      /**
       * Der Ankerpunkt wird aus lokalen Koordinaten von &lt;node1&gt; berechnet.
       *
       * @param node1
       * @param anchor1x
       * @param anchor1y
       * @param node2
       */
      protected SingleAnchorJointCreator(final Physics node1, final double anchor1x, final double anchor1y, final Physics node2) {
        super(node1, node2);
        // The anchor is fixed in scene pixels now; moving node1 later does not move it. It is
        // converted to meters only when applied to a world. Example: a scene point (64, 32) with
        // metersPerPixel 0.03125 gives (2, 1).
        final Point2D a = node1.getNode().view.localToScene(anchor1x, anchor1y);
        anchor1 = w -> new Vector2(a.getX() * w.scene.metersPerPixel, a.getY() * w.scene.metersPerPixel);
      }

      /**
       * Der Ankerpunkt wird aus lokalen Koordinaten von &lt;node2&gt; berechnet.
       *
       * @param node1
       * @param node2
       * @param anchor2x
       * @param anchor2y
       */
      protected SingleAnchorJointCreator(final Physics node1, final Physics node2, final double anchor2x, final double anchor2y) {
        super(node1, node2);
        // This anchor1 is taken from node2's local coordinates, fixed at construction like the
        // other local anchors.
        final Point2D a = node2.getNode().view.localToScene(anchor2x, anchor2y);
        anchor1 = w -> new Vector2(a.getX() * w.scene.metersPerPixel, a.getY() * w.scene.metersPerPixel);
      }
    }

    public static class SingleNodeJointCreator {
      protected final PhScene.PhElement<?> node1;

      protected SingleNodeJointCreator(final Physics node1) {
        this.node1 = node1.getBody().physics;
      }
    }

    public static class WorldJoint<J extends org.dyn4j.dynamics.joint.Joint> {
      /**
       * Diese Methode erzeugt ein neues WorldJoint.
       *
       * @param joint
       *          Das realisierte Joint
       * @param world
       *          Die Welt, in der das Joint existiert
       * @param nodes
       *          Eine beliebige Anzahl von Knoten, die mit dem Joint verbunden sind
       */
      public WorldJoint(final J joint, final World world, final Physics[] nodes) {
        assert joint != null && world != null;
        physicsEnabledCount = 0;
        physicsEnabled = new BooleanProperty[nodes.length];

        this.joint = joint;
        this.world = world;
        physicsEnabledChangedListener = (o, old, physicsEnabled) -> {
          // Compares before decrementing, and the decrement only runs for a true-to-false change.
          // The joint is removed only when every node was enabled just before. Example with two
          // nodes: count 2, one turns off, 2 == 2 holds, the joint is removed and the count drops
          // to 1. When the second turns off, 2 == 1 fails and the count drops to 0.
          if (old && !physicsEnabled && (this.physicsEnabled.length == physicsEnabledCount--)) {
            world.scene.physics.removeJoint(joint);
          }

          // Increments first, so the joint is added exactly when the last disabled node turns back
          // on and the count reaches the array length.
          if (!old && physicsEnabled && (++physicsEnabledCount == this.physicsEnabled.length)) {
            world.scene.physics.addJoint(joint);
          }
        };
        // The count starts from the current states, so a joint whose nodes are all enabled is
        // active as soon as addJoint runs. With no nodes, 0 equals the length 0 and the joint is
        // always added.
        for (int z = 0; z < nodes.length; ++z) {
          // Each entry is the physicsEnabled flag of the node's physics root, not of the node
          // itself, so a joint follows the enabled state of the root.
          this.physicsEnabled[z] = nodes[z].getBody().physics.getPhysicsRoot().physicsEnabled;
          if (this.physicsEnabled[z].get()) {
            ++physicsEnabledCount;
          }
        }
      }

      /**
       * Diese Methode fügt alle benötigten Listener hinzu und fügt das Joint auf der in world gespeicherten Welt ein.
       */
      private final void addJoint() {
        // The joint enters the physics world only if all nodes are enabled; otherwise the listener
        // adds it once the last one is enabled.
        if (physicsEnabledCount == physicsEnabled.length) {
          world.scene.physics.addJoint(joint);
        }
        for (final BooleanProperty e : physicsEnabled) {
          e.addListener(physicsEnabledChangedListener);
        }
      }

      /**
       * Diese Methode entfernt das Joint aus der Welt in world und entfernt alle benötigten Listener
       */
      private final void removeJoint() {
        // Listeners are detached before the joint is removed, so no change event can add it back
        // during removal.
        for (final BooleanProperty e : physicsEnabled) {
          e.removeListener(physicsEnabledChangedListener);
        }
        // Only removes what is in the world: the joint is present exactly when every node is
        // enabled.
        if (physicsEnabledCount == physicsEnabled.length) {
          world.scene.physics.removeJoint(joint);
        }
      }

      /**
       * Das Joint
       */
      public final J joint;
      /**
       * Die Welt, in der joint existiert
       */
      public final World world;
      /**
       * Enthält alle Attribute, die angeben ob die Physik in dem entsprechenen Knoten in nodes[z] aktiv ist
       */
      private final BooleanProperty[] physicsEnabled;
      /**
       * Anzahl der Objekte, die ein true Objekt besitzen
       */
      private int physicsEnabledCount;
      /**
       * Wird verwendet um auf Veränderungen eines Wertes aus physicsEnabled[z].get() zu reagieren
       */
      private final ChangeListener<Boolean> physicsEnabledChangedListener;
    }

    protected Joint() {
      worldjoint = new ReadOnlyWorldJointProperty<>(this, "worldjoint");
    }

    protected Joint(final ReadOnlyWorldJointProperty<J> worldjoint) {
      this.worldjoint = worldjoint;
    }

    /**
     * Dieses Attribut hält das WorldJoint, über welches das interne dyn4j Joint in eine Welt eingefügt ist.
     */
    protected final ReadOnlyWorldJointProperty<J> worldjoint;
  }

  public World(final int x, final int y, final int width, final int height) {
    // 32 pixels per meter is the default scale.
    this(Application.createStage(x, y), new Group(), width, height, 32.0);
  }

  public World() {
    this(Application.createStage(), new Group(), 32.0);
  }

  public World(final int x, final int y, final int width, final int height, final double pixelsPerMeter) {
    this(Application.createStage(x, y), new Group(), width, height, pixelsPerMeter);
  }

  private World(final Stage stage, final Group root, final int width, final int height, final double pixelsPerMeter) {
    this(stage, root, new PhScene(root.group, width, height, pixelsPerMeter));
  }

  private World(final Stage stage, final Group root, final double pixelsPerMeter) {
    this(stage, root, new PhScene(root.group, pixelsPerMeter));
  }

  private World(final Stage stage, final Group root, final PhScene scene) {
    super(stage, root, scene);

    this.scene = scene;

    // Read once; contact points are converted with this value for the lifetime of the world.
    final double ppm = getPixelsPerMeter();
    this.scene.physics.addListener(new CollisionAdapter() {
      @Override
      public boolean collision(final ContactConstraint contactConstraint) {
        final List<Contact> contacts = contactConstraint.getContacts();
        // Every body in the physics world must carry its Physics object as user data, or these
        // casts throw.
        final Physics node1 = (Physics) contactConstraint.getBody1().getUserData();
        final Physics node2 = (Physics) contactConstraint.getBody2().getUserData();

        final Vector[] contactPoints = new Vector[contacts.size()];
        final Vector[] node1Points = new Vector[contacts.size()];
        final Vector[] node2Points = new Vector[contacts.size()];

        final Node n1 = node1.getNode();
        final Node n2 = node2.getNode();

        int z = 0;
        for (final Contact c : contacts) {
          final Vector2 p = c.getPoint();
          // dyn4j reports meters; multiplying by pixels per meter gives scene pixels. Example:
          // (1.5, 2) m at 32 ppm gives (48, 64).
          final double x = p.x * ppm;
          final double y = p.y * ppm;
          contactPoints[z] = new Vector(x, y);
          // Each contact point is also expressed in each node's local coordinates.
          node1Points[z] = n1.sceneCoordinatesToLocalCoordinates(x, y);
          node2Points[z] = n2.sceneCoordinatesToLocalCoordinates(x, y);
          z++;
        }

        // WELT SPEZIFISCH
        // ////////////////////////////////////////////////////////////////////////////////
        for (final CollisionPointsListener listener : List.copyOf(collisionListener.values())) {
          listener.collision(node1, node2, contactPoints);
        }
        onCollision(node1, node2);
        onCollision(node1, node2, contactPoints);

        // NODE1 spezifisch
        // ////////////////////////////////////////////////////////////////////////////////
        // listeners
        for (final NodeCollisionPointsListener listener : List.copyOf(node1.getBody().collisionListeners.values())) {
          // Each node is told about the other node, not itself.
          listener.onCollision(node2, node1Points);
        }
        node1.onCollision(node2);
        node1.onCollision(node2, node1Points);

        // NODE2 SPEZIFISCH
        // ////////////////////////////////////////////////////////////////////////////////
        // listeners
        for (final NodeCollisionPointsListener listener : List.copyOf(node2.getBody().collisionListeners.values())) {
          listener.onCollision(node1, node2Points);
        }
        node2.onCollision(node1);
        node2.onCollision(node1, node2Points);

        // Returning true keeps the contact for dyn4j's solver; false would make it skip this
        // contact.
        return true;
      }
    });

    // Overrides dyn4j's default number of position solver iterations for every new world.
    this.scene.physics.getSettings().setPositionConstraintSolverIterations(15);
  }

  /**
   * Diese Methode fügt CollisionListener hinzu, die bei jeder Kollision in dieser Welt über die beiden kollidierten Objekte informiert werden.
   *
   * @param listeners
   *          Ereignishörer, die über eine Kolloision informiert werden sollen.
   */
  public void addCollisionListener(final CollisionListener... listeners) {
    Application.runSynchronized(() -> {
      for (final CollisionListener listener : listeners) {
        // The plain listener is wrapped, but the map key stays the original object.
        // removeCollisionListener with that object still finds it. Adding it twice replaces the
        // entry, so it is called only once.
        collisionListener.put(listener, (node1, node2, contactPoints) -> listener.collision(node1, node2));
      }
    });
  }

  /**
   * Diese Methode fügt CollisionPointsListener hinzu, die bei jeder Kollision in dieser Welt über die beiden kollidierten Objekte und deren Kontaktpunkte informiert werden.
   *
   * @param listeners
   *          Ereignishörer, die über eine Kolloision informiert werden sollen.
   */
  public void addCollisionListener(final CollisionPointsListener... listeners) {
    Application.runSynchronized(() -> {
      for (final CollisionPointsListener listener : listeners) {
        // The LinkedHashMap keeps listeners in registration order. Re-adding a listener keeps its
        // first position.
        collisionListener.put(listener, listener);
      }
    });
  }

  /**
   * Diese Methode gibt zurück wie viel Meter einem Pixel entsprechen.
   *
   * @return Meter pro Pixel
   * @see #getPixelsPerMeter()
   */
  public double getMetersPerPixel() {
    return scene.metersPerPixel;
  }

  /**
   * Diese Methode gibt zurück wie viel Pixel einem Meter entsprechen.
   *
   * @return Pixel pro Meter
   * @see #getMetersPerPixel()
   */
  public double getPixelsPerMeter() {
    return scene.pixelsPerMeter;
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#getPositionConstraintSolverIterations()
   */
  public int getPositionConstraintSolverIterations() {
    return scene.physics.getSettings().getPositionConstraintSolverIterations();
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#getSleepAngularVelocity()
   */
  public double getSleepAngularVelocity() {
    return scene.physics.getSettings().getSleepAngularVelocity();
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#getSleepLinearVelocity()
   */
  public double getSleepLinearVelocity() {
    return scene.physics.getSettings().getSleepLinearVelocity();
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#getSleepTime()
   */
  public double getSleepTime() {
    return scene.physics.getSettings().getSleepTime();
  }

  public double getStepFrequency() {
    return scene.physics.getSettings().getStepFrequency();
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#getVelocityConstraintSolverIterations()
   */
  public int getVelocityConstraintSolverIterations() {
    return scene.physics.getSettings().getVelocityConstraintSolverIterations();
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#getWarmStartDistance()
   */
  public double getWarmStartDistance() {
    return scene.physics.getSettings().getWarmStartDistance();
  }

  public boolean isPhysicsRunning() {
    return scene.isPhysicsRunning();
  }

  /**
   * Diese Methode wird aufgerufen, wenn zwei Objekte derselben Welt kollidiert sind.
   * <p>
   * Standard Implementation ist, nichts zu tuen.
   *
   * @param node1
   *          Objekt, welches kollidiert ist
   * @param node2
   *          Objekt, welches kollidiert ist
   */
  protected void onCollision(final Physics node1, final Physics node2) {
  }

  /**
   * Diese Methode wird aufgerufen, wenn zwei Objekte derselben Welt kollidiert sind.
   * <p>
   * Standard Implementation ist, nichts zu tuen.
   *
   * @param node1
   *          Objekt, welches kollidiert ist
   * @param node2
   *          Objekt, welches kollidiert ist
   * @param contactPoints
   *          Kontaktpunkte der Kollision in Szenenkoordinaten
   */
  protected void onCollision(final Physics node1, final Physics node2, final Vector[] contactPoints) {
  }

  /**
   * Diese Methode entfernt Ereignishörer für alle Szenenkollisionen.
   * <p>
   * Die Methode kann aufgerufen werden, selbst wenn der Hörer nicht Teil dieser Sammlung ist.
   *
   * @param listeners
   *          Die zu entfernenden Zuhöerer
   */
  public void removeCollisionListener(final Object... listeners) {
    // Keys are the original listener objects of either type, hence Object. Unknown listeners are
    // ignored by remove.
    Application.runSynchronized(() -> {
      for (final Object listener : listeners) {
        collisionListener.remove(listener);
      }
    });
  }

  /**
   * Diese Methode setzt den Gravitationsvektor in der Welt der physikalischen Simulation.
   *
   * @param gx
   *          X - Beschleunigung
   * @param gy
   *          Y - Beschleunigung
   */
  public void setGravity(final double gx, final double gy) {
    // Gravity is passed straight to dyn4j, so it is in meters per second squared, not pixels.
    Application.runSynchronized(() -> scene.physics.setGravity(new Vector2(gx, gy)));
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#setPositionConstraintSolverIterations(int)
   */
  public void setPositionConstraintSolverIterations(final int positionConstraintSolverIterations) {
    Application.runSynchronized(() -> scene.physics.getSettings().setPositionConstraintSolverIterations(positionConstraintSolverIterations));
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#setSleepAngularVelocity(double)
   */
  public void setSleepAngularVelocity(final double sleepAngularVelocity) {
    Application.runSynchronized(() -> scene.physics.getSettings().setSleepAngularVelocity(sleepAngularVelocity));
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#setSleepLinearVelocity(double)
   */
  public void setSleepLinearVelocity(final double sleepLinearVelocity) {
    Application.runSynchronized(() -> scene.physics.getSettings().setSleepLinearVelocity(sleepLinearVelocity));
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#setSleepTime(double)
   */
  public void setSleepTime(final double sleepTime) {
    Application.runSynchronized(() -> scene.physics.getSettings().setSleepTime(sleepTime));
  }

  public void setStepFrequency(final double stepFrequency) {
    Application.runSynchronized(() -> scene.physics.getSettings().setStepFrequency(stepFrequency));
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#setVelocityConstraintSolverIterations(int)
   */
  public void setVelocityConstraintSolverIterations(final int velocityConstraintSolverIterations) {
    Application.runSynchronized(() -> scene.physics.getSettings().setVelocityConstraintSolverIterations(velocityConstraintSolverIterations));
  }

  /*
   * (non-Javadoc)
   *
   * @see org.dyn4j.dynamics.Settings#setWarmStartDistance(double)
   */
  public void setWarmStartDistance(final double warmStartDistance) {
    Application.runSynchronized(() -> scene.physics.getSettings().setWarmStartDistance(warmStartDistance));
  }

  /**
   * Durch diese Methode wird die Physik gestartet.
   *
   * @see #stopPhysics()
   */
  public void startPhysics() {
    Application.runSynchronized(() -> scene.startPhysics());
  }

  /**
   * Durch diese Methode wird die Physik gestoppt, bis {@link #startPhysics()} aufgerufen wird.
   *
   * @see #startPhysics()
   */
  public void stopPhysics() {
    Application.runSynchronized(() -> scene.stopPhysics());
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return super.toString() + "\nphysics running:\t" + isPhysicsRunning() +
        "\npixels per meter:\t" + Double.toString(getPixelsPerMeter());
  }

  /**
   * Maps each registered listener to the CollisionPointsListener that is actually called.
   */
  private final LinkedHashMap<Object, CollisionPointsListener> collisionListener = new LinkedHashMap<>();

  final PhScene scene;
}
