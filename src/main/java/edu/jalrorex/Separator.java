package edu.jalrorex;

import edu.Application;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;

import javafx.geometry.Orientation;

/**
 * Class represents a horizontal or vertical line in a user interface, often used to extend the length of other
 * components, such as in a group of Items.
 */
public class Separator extends Control {

    /**
     * Private subclass that only adds JFXLayoutedContent. The no-argument form is horizontal,
     * which is the JavaFX default.
     */
    private static class Sep extends javafx.scene.control.Separator implements JFXLayoutedContent {

        private Sep() {}

        private Sep(Orientation orientation) {super(orientation);}
    }

    private final javafx.scene.control.Separator separator;

    /**
     * Creates a empty separator.
     */
    public Separator() {this(new Sep());}

    /**
     * Creates a separator with the specified orientation.
     * @param verticalOrientated    The orientation parameter.
     */
    public Separator(boolean verticalOrientated) {this(new Sep(verticalOrientated ? Orientation.VERTICAL : Orientation.HORIZONTAL));}

    /**
     * All constructors end here. The orientation flag maps true to VERTICAL and false to
     * HORIZONTAL throughout this class.
     */
    private Separator(Sep separator) {
        super(separator, new LayoutedContent.Container(separator));
        this.separator = separator;
    }

    /**
     * Gets the horizontalAlignment in the separator.
     * @return  The horizontalAlignment position.
     */
    public HorizontalAlignment getHorizontalAlignment() {return HorizontalAlignment.get(separator.getHalignment());}

    /**
     * Gets the vertical position of the separator in the separator.
     * @return  The vertical position; either
     * <p><ul>
     *     <li>{@link VerticalAlignment#TOP}</li>
     *     <li>{@link VerticalAlignment#CENTER}</li>
     *     <li>{@link VerticalAlignment#BOTTOM}</li>
     * </ul></p>
     */
    public VerticalAlignment getVerticalAlignment() {return VerticalAlignment.get(separator.getValignment());}

    /**
     * Checks if the separator is positioned vertically.
     * @return  true if vertically positioned; otherwise, false.
     */
    public boolean isVerticalOrientated() {return separator.getOrientation() == Orientation.VERTICAL;}

    /**
     * Sets the horizontal position of the separator in the separator.
     * @param alignment                 The horizontal position; either
     * <p><ul>
     *     <li>{@link HorizontalAlignment#LEFT}</li>
     *     <li>{@link HorizontalAlignment#CENTER}</li>
     *     <li>{@link HorizontalAlignment#RIGHT}</li>
     * </ul></p>
     */
    public void setHorizontalAlignment(HorizontalAlignment alignment) {
        // alignment must be non-null, since its JavaFX value is read inside the task.
        Application.runSynchronized(() -> separator.setHalignment(alignment.alignment));
    }

    /**
     * Sets the vertical position of the separator in the separator.
     * @param alignment                 The vertical position; either
     * <p><ul>
     *     <li>{@link VerticalAlignment#TOP}</li>
     *     <li>{@link VerticalAlignment#CENTER}</li>
     *     <li>{@link VerticalAlignment#BOTTOM}</li>
     * </ul></p>
     */
    public void setVerticalAlignment(VerticalAlignment alignment) {
        // alignment must be non-null, since its JavaFX value is read inside the task.
        Application.runSynchronized(() -> separator.setValignment(alignment.alignment));
    }

    /**
     * Sets if the separator should be orientated vertically.
     * @param verticalOrientated The orientation parameter.
     */
    public void setVerticalOrientated(boolean verticalOrientated) {
        // Changing the orientation keeps both alignments. JavaFX applies halignment to a vertical
        // line and valignment to a horizontal one.
        Application.runSynchronized(() -> separator.setOrientation(verticalOrientated ?
                Orientation.VERTICAL :
                Orientation.HORIZONTAL));
    }
}
