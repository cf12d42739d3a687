package edu.priledor;

import edu.Application;
import edu.Component;
import edu.Node;
import edu.Parent;

import java.util.ArrayList;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;

/**
 * Edu region architecture.
 * @see javafx.scene.layout.Region
 * @see edu.Parent
 * @see edu.Component
 * @see edu.priledor.LayoutedContent
 */
public class Region extends Component implements Parent, LayoutedContent {
    /**
     * Supplied by the subclass; getLayoutedContent hands it to the LayoutedContent default
     * methods.
     */
    private final LayoutedContent.Container layoutedContent;
    /**
     * The same object is passed to the Component constructor. It is package-private for use within
     * edu.priledor.
     */
    final javafx.scene.layout.Region region;
    
    /**
     * Protected, so only subclasses supply the JavaFX region and its matching layout container.
     */
    protected Region(javafx.scene.layout.Region region, LayoutedContent.Container layoutedContent) {
        super(region);
        this.region = region;
        this.layoutedContent = layoutedContent;
    }
    
    @Override
    public LayoutedContent.Container getLayoutedContent() {
        return this.layoutedContent;
    }
    /**
     * Gets the array of children of this region.
     * @return Edu.Node[]
     */
    @Override
    public Node[] getNodes() {
        // The unmodifiable list is a live view of the children, so it is iterated inside
        // runSynchronized.
        ObservableList<javafx.scene.Node> children = this.region.getChildrenUnmodifiable();
        // The capacity is only a hint; skipped children make the result shorter than the child
        // count.
        ArrayList<Node> nodes = new ArrayList<>(children.size());
        Application.runSynchronized(() -> {
            for (javafx.scene.Node child : children) {
                // Children with null user data are left out. Any other user data must be an
                // edu.Node, or the cast throws ClassCastException.
                Node node = (Node) child.getUserData();
                if (node != null) {
                    nodes.add(node);
                }
            }
        });
        return nodes.toArray(new Node[nodes.size()]);
    }
    /**
     * Gets the padding of the bottom side.
     * @return double
     */
    public double getPaddingBottom() {
        // Reads the current Insets directly, outside runSynchronized.
        return this.region.getPadding().getBottom();
    }
    /**
     * Gets the padding of the left side.
     * @return double
     */
    public double getPaddingLeft() {
        return this.region.getPadding().getLeft();
    }
    /**
     * Gets the padding of the right side.
     * @return double
     */
    public double getPaddingRight() {
        return this.region.getPadding().getRight();
    }
    /**
     * Gets the padding of the top side.
     * @return double
     */
    public double getPaddingTop() {
        return this.region.getPadding().getTop();
    }
    /**
     * Sets the padding of this region.
     * @param padding the padding of all sides
     */
    public void setPadding(double padding) {
        Application.runSynchronized(() -> {
            // Insets takes its sides in the order top, right, bottom, left.
            this.region.setPadding(new Insets(padding, padding, padding, padding));
        });
    }
    /**
     * Sets the padding of this region.
     * <p>
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     * @param paddingLeft 
     */
    public void setPadding(double paddingTop, double paddingRight, double paddingBottom, double paddingLeft) {
        Application.runSynchronized(() -> {
            this.region.setPadding(new Insets(paddingTop, paddingRight, paddingBottom, paddingLeft));
        });
    }
    /**
     * Sets the padding of the bottom side.
     * @param paddingBottom 
     */
    public void setPaddingBottom(double paddingBottom) {
        Application.runSynchronized(() -> {
            // Insets is immutable, so one side is changed by rebuilding it from the three other
            // current values. Reading and writing in the same runnable keeps those values as read.
            Insets padding = this.region.getPadding();
            this.region.setPadding(new Insets(padding.getTop(), padding.getRight(), paddingBottom, padding.getLeft()));
        });
    }
    /**
     * Sets the padding of the left side.
     * @param paddingLeft 
     */
    public void setPaddingLeft(double paddingLeft) {
        Application.runSynchronized(() -> {
            Insets padding = this.region.getPadding();
            this.region.setPadding(new Insets(padding.getTop(), padding.getRight(), padding.getBottom(), paddingLeft));
        });
    }
    /**
     * Sets the padding of the right side.
     * @param paddingRight 
     */
    public void setPaddingRight(double paddingRight) {
        Application.runSynchronized(() -> {
            Insets padding = this.region.getPadding();
            this.region.setPadding(new Insets(padding.getTop(), paddingRight, padding.getBottom(), padding.getLeft()));
        });
    }
    /**
     * Sets the padding of the top side.
     * @param paddingTop 
     */
    public void setPaddingTop(double paddingTop) {
        Application.runSynchronized(() -> {
            Insets padding = this.region.getPadding();
            this.region.setPadding(new Insets(paddingTop, padding.getRight(), padding.getBottom(), padding.getLeft()));
        });
    }
}
