/*
 * Exposes a dyn4j-backed physics body to an edu.Node, which implementors supply through getBody
 * and getNode. Every method that changes state or registers listeners runs its work inside
 * Application.runSynchronized, while the getters read the body directly. Positions and
 * displacements are converted between pixels and meters using the scale of the World window that
 * holds the node. Force, impulse, torque and center-of-gravity calls do nothing, or return null,
 * unless that window is a World.
 */
package edu;

import de.dyn4jfx.PhScene;

import edu.renvotor.Contact;
import edu.renvotor.NodeCollisionListener;
import edu.renvotor.NodeCollisionPointsListener;
import edu.ralvovex.Vector;
import edu.brarono.Line;

import java.util.List;

import org.dyn4j.dynamics.Body;
import org.dyn4j.dynamics.contact.ContactPoint;
import org.dyn4j.geometry.Vector2;

/**
 * Interface for managing Physics Node Bodies.
 */
public interface Physics extends NodeCollisionListener, NodeCollisionPointsListener
    {
    public Node.Body getBody();

    /**
     * Wraps each plain listener in a two-argument adapter that drops the contact points. The
     * adapter is stored under the original listener object, so removeCollisionListener must be
     * given that same object.
     */
    default void addCollisionListener( NodeCollisionListener... listeners )
	{
	Application.runSynchronized
	    ( () ->
		{
		for ( NodeCollisionListener listener : listeners )
		    {
		    getBody().collisionListeners.put
		    ( listener, (physics,contacts) -> listener.onCollision(physics) );
		    }
		} );
	}

    default void addCollisionListener( NodeCollisionPointsListener... listeners )
	{
	Application.runSynchronized
	    ( () ->
		{
		for ( NodeCollisionPointsListener listener : listeners )
		    {
		    // A points listener already fits the stored signature, so it is both the key and the
		    // value.
		    getBody().collisionListeners.put( listener, listener );
		    }
		} );
	}

    default void applyForce( double fx, double fy )
	{
	Application.runSynchronized
	    ( () ->
		{
		// Outside a World there is no simulation to push, so the force is dropped without error.
		if ( getNode().window.get() instanceof World )
		    {
		    // Applied at the center of mass, so it causes no torque from an offset.
		    getBody().physics.applyForce( new Vector2(fx,fy) );
		    }
		} );
	}

    default void applyForce( double fx, double fy, double x, double y )
	{
	Application.runSynchronized
	    ( () ->
		{
		Window w = getNode().window.get();
		if ( !(w instanceof World) )
		    {
		    return;
		    }
		// Only the application point is scaled to meters; the force components pass through
		// unchanged.
		double mpp = ((World)w).getMetersPerPixel();

		// The point is given in the node's local coordinates and must be moved into scene pixels
		// before scaling. For example, scene point (200, 100) at 0.01 meters per pixel becomes
		// (2.0, 1.0).
		edu.ralvovex.Vector v = getNode().localCoordinatesToSceneCoordinates( x, y );

		getBody().physics.applyForce
		    ( new Vector2(fx,fy), new Vector2(v.x*mpp,v.y*mpp) );
		} );
	}

    default void applyImpulse( double impulse )
	{
	Application.runSynchronized
	    ( () ->
		{
		if ( getNode().window.get() instanceof World )
		    {
		    getBody().physics.applyImpulse(impulse);
		    }
		} );
	}

    default void applyImpulse( double ix, double iy )
	{
	Application.runSynchronized
	    ( () ->
		{
		if ( getNode().window.get() instanceof World )
		    {
		    getBody().physics.applyImpulse( new Vector2(ix,iy) );
		    }
		} );
	}

    /**
     * Works like the point form of applyForce: local point to scene pixels, then pixels to meters.
     */
    default void applyImpulse( double ix, double iy, double x, double y )
	{
	Application.runSynchronized
	    ( () ->
		{
		Window w = getNode().window.get();
		if ( !(w instanceof World) )
		    {
		    return;
		    }
		double mpp = ((World)w).getMetersPerPixel();

		edu.ralvovex.Vector v = getNode().localCoordinatesToSceneCoordinates( x, y );
		if ( getNode().window.get() instanceof World )
		    {
		    getBody().physics.applyImpulse
			( new Vector2(ix,iy), new Vector2(v.x*mpp,v.y*mpp) );
		    }
		} );
	}

    default void applyTorque( double torque )
	{
	Application.runSynchronized
	    ( () ->
		{
		if ( getNode().window.get() instanceof World )
		    {
		    getBody().physics.applyTorque(torque);
		    }
		} );
	}

    default void clearAccumulatedForce()
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.clearAccumulatedForce();
		} );
	}

    default void clearAccumulatedTorque()
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.clearAccumulatedTorque();
		} );
	}

    default void clearForce()
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.clearForce();
		} );
	}

    default void clearTorque()
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.clearTorque();
		} );
	}

    default void disableMouseDrag()
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().disableMouseDrag();
		} );
	}

    /**
     * Only clears the physicsEnabled flag; forces, velocities and listeners on the body are kept.
     */
    default void disablePhysics()
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.physicsEnabled.set(false);
		} );
	}

    default void enableMouseDrag()
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().enableMouseDrag();
		} );
	}

    default void enableMouseDrag( Line view )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().enableMouseDrag(view);
		} );
	}

    default void enableMouseDrag( double frequency, double dampingRatio, double maximumForce )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().enableMouseDrag(frequency,dampingRatio,maximumForce);
		} );
	}

    default void enableMouseDrag( Line view, double frequency, double dampingRatio, double maximumForce )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().enableMouseDrag(view,frequency,dampingRatio,maximumForce);
		} );
	}

    default void enablePhysics()
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.physicsEnabled.set(true);
		} );
	}

    /**
     * Each vector getter builds a new edu Vector from the library's value, so changing the result
     * does not change the body.
     */
    default Vector getAccumulatedForce()
	{
	return new Vector( getBody().physics.getAccumulatedForce() );
	}

    default double getAccumulatedTorque()
	{
	return getBody().physics.getAccumulatedTorque();
	}

    default double getAngularDamping()
	{
	return getBody().physics.getAngularDamping();
	}

    /**
     * Returns null when physics is disabled or the node is not in a World.
     */
    default Vector getCenterOfGravity()
	{
	if ( !isPhysicsEnabled() )
	    {
	    return null;
	    }
	Window w = getNode().window.get();
	if ( !(w instanceof World) )
	    {
	    return null;
	    }

	// The body's local center is in meters, measured from the layout center in pixels. For
	// example, local center (0.5, 0) at 100 pixels per meter gives layoutCenterX + 50,
	// layoutCenterY.
	PhScene.PhElement<?> p = getBody().physics;
	Vector2 c = p.getLocalCenter();
	double ppm = ((World)w).getPixelsPerMeter();
	return new Vector
	    ( p.layoutCenterX.get() + c.x*ppm, p.layoutCenterY.get() + c.y*ppm );
	}

    default double getChangeInOrientation()
	{
	// The library reports the angle in radians; callers get degrees.
	return Math.toDegrees( getBody().physics.getChangeInOrientation() );
	}

    /**
     * Returns null outside a World; otherwise converts the last displacement from meters to
     * pixels.
     */
    default Vector getChangeInPosition()
	{
	Window w = getNode().window.get();
	if ( !(w instanceof World) )
	    {
	    return null;
	    }
	Vector2 v = getBody().physics.getChangeInPosition();
	double ppm = ((World)w).getPixelsPerMeter();
	return new Vector( v.x*ppm, v.y*ppm );
	}

    /**
     * Returns null outside a World. Otherwise each ContactPoint is wrapped with the
     * pixels-per-meter factor, in the library's order. An empty list gives an empty array.
     */
    default Contact[] getContacts( boolean sensed )
	{
	Window w = getNode().window.get();
	if ( !(w instanceof World) )
	    {
	    return null;
	    }
	double ppm = ((World)w).getPixelsPerMeter();
	List<ContactPoint> contacts =
	    getBody().physics.getContacts(sensed);
	Contact[] result = new Contact[contacts.size()];
	int index = 0;
	for ( ContactPoint contact : contacts )
	    {
	    result[index++] = new Contact( contact, ppm );
	    }
	return result;
	}

    default Vector getForce()
	{
	return new Vector( getBody().physics.getForce() );
	}

    default double getGravityScale()
	{
	return getBody().physics.getGravityScale();
	}

    /**
     * Relies on each touching body's user data being a Physics instance; other user data would
     * make the cast throw.
     */
    default Physics[] getInContactBodys( boolean sensed )
	{
	List<Body> bodies = getBody().physics.getInContactBodies(sensed);
	Physics[] result = new Physics[bodies.size()];
	int index = 0;
	for ( Body body : bodies )
	    {
	    result[index++] = (Physics)body.getUserData();
	    }
	return result;
	}

    default double getLinearDamping()
	{
	return getBody().physics.getLinearDamping();
	}

    default Vector getLinearVelocity()
	{
	return new Vector( getBody().physics.getLinearVelocity() );
	}

    default Mass getMass()
	{
	return new Mass( getBody().physics.getMass() );
	}

    /**
     * Supplies the scene node whose window decides the World and the coordinate conversions used
     * above.
     */
    public edu.Node getNode();

    default double getTorque()
	{
	return getBody().physics.getTorque();
	}

    default boolean isActive()
	{
	return getBody().physics.isActive();
	}

    default boolean isAsleep()
	{
	return getBody().physics.isAsleep();
	}

    default boolean isAutoSleepingEnabled()
	{
	return getBody().physics.isAutoSleepingEnabled();
	}

    default boolean isBullet()
	{
	return getBody().physics.isBullet();
	}

    default boolean isConnected( Physics node )
	{
	return getBody().physics.isConnected( node.getBody().physics );
	}

    default boolean isConnected( Physics node, boolean collisionAllowed )
	{
	return getBody().physics.isConnected
	    ( node.getBody().physics, collisionAllowed );
	}

    default boolean isDynamic()
	{
	return getBody().physics.isDynamic();
	}

    default boolean isInContactWith( Physics body )
	{
	return getBody().physics.isInContact( body.getBody().physics );
	}

    default boolean isKinematic()
	{
	return getBody().physics.isKinematic();
	}

    default boolean isPhysicsEnabled()
	{
	return getBody().physics.physicsEnabled.get();
	}

    default boolean isStatic()
	{
	return getBody().physics.isStatic();
	}

    /**
     * Does nothing unless an implementor overrides it. It lets a node act as its own collision
     * listener.
     */
    @Override
    default void onCollision( Physics node )
	{

	}

    @Override
    default void onCollision( Physics node, Vector[] contacts )
	{

	}

    /**
     * Takes Object because keys may be either listener type. Objects that were never registered
     * are just passed to remove.
     */
    default void removeCollisionListener( Object... listeners )
	{
	Application.runSynchronized
	    ( () ->
		{
		for ( Object listener : listeners )
		    {
		    getBody().collisionListeners.remove(listener);
		    }
		} );
	}

    default void setActive( boolean active )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setActive(active);
		} );
	}

    default void setAngularDamping( double damping )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setAngularDamping(damping);
		} );
	}

    default void setAngularVelocity( double angularVelocity )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setAngularVelocity(angularVelocity);
		} );
	}

    default void setAsleep( boolean asleep )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setAsleep(asleep);
		} );
	}

    default void setAutoSleepingEnabled( boolean flag )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setAutoSleepingEnabled(flag);
		} );
	}

    default void setBullet( boolean bullet )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setBullet(bullet);
		} );
	}

    /**
     * updateMass runs after setDensity so the mass is recomputed from the new density.
     */
    default void setDensity( double density )
	{
	Application.runSynchronized
	    ( () ->
		{
		PhScene.PhElement<?> p = getBody().physics;
		p.setDensity(density);
		p.updateMass();
		} );
	}

    default void setFriction( double friction )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setFriction(friction);
		} );
	}

    default void setGravityScale( double scale )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setGravityScale(scale);
		} );
	}

    default void setLinearDamping( double damping )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setLinearDamping(damping);
		} );
	}

    default void setLinearVelocity( double vx, double vy )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setLinearVelocity(vx, vy);
		} );
	}

    default void setMassType( Mass.Type type )
	{
	Application.runSynchronized
	    ( () ->
		{
		// Mass.Type wraps the library's mass type, which is read from its type field.
		getBody().physics.setMassType(type.type);
		} );
	}

    default void setRestitution( double restitution )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setRestitution(restitution);
		} );
	}

    default void setSensor( boolean sensor )
	{
	Application.runSynchronized
	    ( () ->
		{
		getBody().physics.setSensor(sensor);
		} );
	}

    }
