package edu.jalrorex;

import edu.Application;
import edu.renvotor.DoubleValueControl;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;
import edu.calnovan.StringConverter;
import edu.calnovan.StringConverterProperty;

/**
 * Class hold a notches that have a fixed position and value relative to each other, as well as a track that is narrow
 * relative to its length and has rectangular ends. The user can make a selection by moving a slider thumb, which is
 * attached to the track, to the notch position that corresponds to the desired value.
 * <p>Sliders are movable controls with tick marks that are set at major and minor intervals. In some layouts, labels
 * are set at the major intervals to help users identify the value of each tick. When a user modifies the slider, it
 * snaps to the nearest tick whose value corresponds to the changed slider position.</p>
 * <p>When the minimum value and maximum value properties are changed, the slider value animates to the new maximum, if
 * it is lower than the minimum value, or to the new minimum, if the value is greater than the maximum value. If the new
 * minimum is greater than the new maximum, the two values become equal.</p>
 */
public class Slider extends Control implements TrackBar {

    /**
     * Private subclass that only adds the layout and track-bar interfaces. The no-argument form
     * gives min 0, max 100 and value 50, as documented above (JavaFX's own starts at 0).
     */
    private static class Sldr extends javafx.scene.control.Slider implements JFXLayoutedContent, JFXTrackBar {

        private Sldr() {super(0, 100, 50);}

        private Sldr(double min, double max, double value) {super(min, max, value);}
    }

    private final StringConverterProperty<Double> labelFormatter;
    private final javafx.scene.control.Slider slider;
    private final TrackBar.Container sliderBase;
    private final DoubleValueControl.Container value;

    /**
     * Creates a horizontal slider with a minimum value of 0.0, a maximum value of 100.0, and an initial value of 50.0.
     * The tick-marks are hidden, and there are no tick labels.
     */
    public Slider() {this(new Sldr());}

    /**
     * Creates a horizontal slider with a minimum value of 0.0, a maximum value of 100.0, and an initial value of 50.0, at
     * the specified location on the parent container. The tick-marks are hidden, and there are no tick labels.
     * @param x         The x-axis position in the parent container.
     * @param y         The y-axis position in the parent container.
     */
    public Slider(double x, double y) {
        // The layout is set after this(), because this() must be the first statement.
        this(new Sldr());
        slider.setLayoutX(x);
        slider.setLayoutY(y);
    }

    /**
     * Creates a horizontal slider with the given minimum, maximum and initial values.
     * @param min Minimum value.
     * @param max Maximum value.
     * @param value Desired value.
     */
    public Slider(double min, double max, double value) {this(new Sldr(min, max, value));}

    /**
     * Creates a horizontal slider with the given minimum, maximum and initial values at the specified location on the
     * parent container.
     * @param x         The x-axis position in the parent container.
     * @param y         The y-axis position in the parent container.
     * @param min Minimum value.
     * @param max Maximum value.
     * @param value Desired value.
     */
    public Slider(double x, double y, double min, double max, double value) {
        this(new Sldr(min, max, value));
        slider.setLayoutX(x);
        slider.setLayoutY(y);
    }

    /**
     * All constructors end here. The slider field must be assigned before the labelFormatter
     * property, which reads this.slider.
     */
    private Slider(Sldr slider) {
        super(slider, new LayoutedContent.Container(slider));
        this.slider = slider;
        // TrackBar.Container works on the same JavaFX slider, so the settings made through it and
        // through this class never diverge.
        sliderBase = new TrackBar.Container(slider);
        value = new DoubleValueControl.Container(slider.valueProperty(), this::onValueChanged);
        // Bridges the JavaFX label formatter to this library's StringConverter. It formats the
        // tick labels, which appear only when showTickLabels is true.
        labelFormatter = new StringConverterProperty<>(this, "labelFormatter", this.slider.labelFormatterProperty());
    }

    /**
     * Gets the labelFormatter.
     * @return The labelFormatter.
     */
    public StringConverter<Double> getLabelFormatter() {return labelFormatter.get();}

    /**
     * Gets the major tick unit.
     * @return  The major tick unit.
     */
    public double getMajorTickUnit() {return slider.getMajorTickUnit();}

    /**
     * Gets the number of minor ticks to place in between the major tick marks. If snapToTicks is true, the slider value
     * will snap to the minor ticks as well.
     * @return  The number of minor ticks to place in between the major tick marks.
     */
    public int getMinorTickCount() {return slider.getMinorTickCount();}

    @Override public TrackBar.Container getTrackBar() {return sliderBase;}

    @Override public DoubleValueControl.Container getValueControl() {return value;}

    /**
     * Checks if the tick labels are set to be shown.
     * @return  true if tick labels are set to be shown; otherwise, false.
     */
    public boolean isShowTickLabels() {return slider.isShowTickLabels();}

    /**
     * Checks if the tick marks should be shown.
     * @return  true if tick marks are to be shown; otherwise, false.
     */
    public boolean isShowTickMarks() {return slider.isShowTickMarks();}

    /**
     * Check if the value must always match a tick mark value.
     * @return  true if the value must always match a tick mark value; otherwise, false.
     */
    public boolean isSnapToTicks() {return slider.isSnapToTicks();}

    /**
     * Check if the value changing property should be set to true when the user has hold on the thumbs and not released
     * yet. This value will be set to false as soon as the user has released the thumbs.
     * @return  true value changing property has been set to true when the user is changing the value; otherwise, false.
     */
    public boolean isValueChanging() {return slider.isValueChanging();}

    /**
     * Hook for changes of the JavaFX value property, and a no-op unless overridden. It also fires
     * while the thumb is being dragged; isValueChanging tells those calls apart.
     */
    protected void onValueChanged(double oldValue, double newValue) {}

    /**
     * Sets the labelFormatter.
     * @param formatter                 The labelFormatter.
     */
    public void setLabelFormatter(StringConverter<Double> formatter) {
        Application.runSynchronized(() -> labelFormatter.set(formatter));
    }

    /**
     * Sets the major tick unit.
     * @param majorTickUnit             Tick unit.
     */
    public void setMajorTickUnit(double majorTickUnit) {
        // Major ticks are placed at min plus whole multiples of this unit.
        Application.runSynchronized(() -> slider.setMajorTickUnit(majorTickUnit));
    }

    /**
     * Sets the number of minor ticks to place in between the major tick marks. If snapToTicks is true, the slider value
     * will snap to the minor ticks as well.
     * @param minorTickCount            Minor tick count.
     */
    public void setMinorTickCount(int minorTickCount) {
        // Example: majorTickUnit 25 and minorTickCount 4 place a tick every 5, since 25 / (4 + 1)
        // = 5. With snapToTicks on, a dragged value of 13 settles on 15.
        Application.runSynchronized(() -> slider.setMinorTickCount(minorTickCount));
    }

    /**
     * Sets if the tick labels should be shown.
     * @param showTickLabels If true, tick labels are shown.
     */
    public void setShowTickLabels(boolean showTickLabels) {
        Application.runSynchronized(() -> slider.setShowTickLabels(showTickLabels));
    }

    /**
     * Sets if the tick marks should be shown.
     * @param showTickMarks If true, tick marks are shown.
     */
    public void setShowTickMarks(boolean showTickMarks) {
        Application.runSynchronized(() -> slider.setShowTickMarks(showTickMarks));
    }

    /**
     * Sets if the value must always match a tick mark value. If true, when the user changes the value by adjusting the
     * thumb, the value will be adjusted to match a tick mark value based on the computation
     * <code>nearest = min + (tickMarkIndex * tickUnit)</code>.
     * @param snapToTicks If true, the value must always match a tick mark value.
     */
    public void setSnapToTicks(boolean snapToTicks) {Application.runSynchronized(() -> slider.setSnapToTicks(snapToTicks));}

    /**
     * Sets the valueChanging property for the slider.
     * @param valueChanging                  true if the valueChanging property is being changed by the user through
     *                                       a gesture; otherwise, false.
     */
    public void setValueChanging(boolean valueChanging) {
        Application.runSynchronized(() -> slider.setValueChanging(valueChanging));
    }
}
