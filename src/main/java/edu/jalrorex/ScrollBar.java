package edu.jalrorex;

import edu.Application;
import edu.renvotor.DoubleValueControl;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;

/**
 * Class represents a control that allows users to make selections by dragging a thumb strip over a track, or by
 * clicking on the track outside the thumb or on one of the arrow buttons. It is often used to adjust the visible content
 * within a viewport.
 */
public class ScrollBar extends Control implements TrackBar {

    /**
     * Implements JFXTrackBar so TrackBar.Container works on the same JavaFX scroll bar.
     */
    private static class Bar extends javafx.scene.control.ScrollBar implements JFXLayoutedContent, JFXTrackBar {}

    private final Bar scrollBar;
    private final TrackBar.Container trackBar;
    private final DoubleValueControl.Container value;

    /**
     * Creates an empty scroll bar.
     */
    public ScrollBar() {this(new Bar());}

    private ScrollBar(Bar scrollBar) {
        super(scrollBar, new LayoutedContent.Container(scrollBar));
        this.scrollBar = scrollBar;
        trackBar = new TrackBar.Container(scrollBar);
        // Value changes reach onValueChanged, which does nothing unless a subclass overrides it.
        value = new DoubleValueControl.Container(scrollBar.valueProperty(), this::onValueChanged);
    }

    @Override public TrackBar.Container getTrackBar() {return trackBar;}

    /**
     * Gets the increment amount.
     * @return  The increment amount.
     */
    public double getUnitIncrement() {return scrollBar.getUnitIncrement();}

    /**
     * Gets the relative size of the scroll bar's thumb. The thumb represents the viewable/total area.
     * @return  The size of the thumb relative to the track.
     */
    public double getVisibleAmount() {return scrollBar.getVisibleAmount();}

    @Override public DoubleValueControl.Container getValueControl() {return value;}

    protected void onValueChanged(double oldValue, double newValue) {}

    /**
     * Sets the increment amount.
     * @param unitIncrement             The increment amount.
     */
    public void setUnitIncrement(double unitIncrement) {
        // In JavaFX this is the step taken by the arrow buttons and by increment() and
        // decrement().
        Application.runSynchronized(() -> scrollBar.setUnitIncrement(unitIncrement));
    }

    /**
     * Sets the relative size of the scroll bar's thumb. The thumb represents the viewable/total area.
     * @param visibleAmount             The size of the thumb relative to the track.
     */
    public void setVisibleAmount(double visibleAmount) {
        // visibleAmount is in value units. With min 0, max 100 and visibleAmount 20, the thumb
        // spans a fifth of the track.
        Application.runSynchronized(() -> scrollBar.setVisibleAmount(visibleAmount));
    }
}
