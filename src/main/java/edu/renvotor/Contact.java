/*
 * Holds a dyn4j contact point converted to pixel units, together with both Physics bodies, which
 * are read from the bodies' user data.
 */
package edu.renvotor;

import edu.Physics;
import edu.ralvovex.Vector;

import org.dyn4j.dynamics.contact.ContactPoint;

public class Contact extends Vector
    {
    public final double depth;
    public final Physics node1;
    public final Physics node2;
    public final Vector normal;

    public Contact(ContactPoint contactPoint, double pixelPerMeter)
        {
        super(contactPoint.getPoint(), pixelPerMeter);

        // Depth in pixels: a depth of 0.02 m at 50 pixels per meter gives 1.0.
        this.depth = contactPoint.getDepth()*pixelPerMeter;
        this.node1 = (Physics)contactPoint.getBody1().getUserData();
        this.node2 = (Physics)contactPoint.getBody2().getUserData();
        this.normal = new Vector(contactPoint.getNormal(), pixelPerMeter);
        }
    }
