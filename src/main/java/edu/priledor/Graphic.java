package edu.priledor;

import edu.Node;

/**
 * Edu graphic interface.
 */
public interface Graphic {
    /**
     * Gets the graphic node of this graphic. 
     * <p>When null is returned, graphic node is assumed not to be set or to have been reset.
     * @return edu.Node
     */
    public abstract Node getGraphic();
    /**
     * Sets the graphic node (consequently replacing the former) of this graphic.
     * @param node the graphic node
     */
    public abstract void setGraphic(Node node);
}
