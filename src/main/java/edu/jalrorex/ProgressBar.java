package edu.jalrorex;

import edu.Application;
import edu.priledor.JFXLayoutedContent;
import edu.priledor.LayoutedContent;

public class ProgressBar extends Control {

    /**
     * Private subclass that only adds JFXLayoutedContent. The no-argument form starts
     * indeterminate.
     */
    private static class Bar extends javafx.scene.control.ProgressBar implements JFXLayoutedContent {
        private Bar() {}

        /**
         * In JavaFX a negative progress such as -1.0 shows the indeterminate animation, and 0.25
         * fills a quarter of the bar.
         */
        private Bar(double progress) {super(progress);}
    }

    private final javafx.scene.control.ProgressBar progressBar;

    /**
     * Creates an indeterminate progress bar.
     */
    public ProgressBar() {this(new Bar());}

    /**
     * All constructors end here. The field is assigned so the positioned constructors can set the
     * layout afterwards.
     */
    private ProgressBar(Bar progressBar) {
        super(progressBar, new LayoutedContent.Container(progressBar));
        this.progressBar = progressBar;
    }

    /**
     * Creates a determinate progress bar with the specified progress percentage.
     * @param progress              The progress percentage.
     */
    public ProgressBar(double progress) {this(new Bar(progress));}

    /**
     * Creates a indeterminate progress bar at the specified location on the parent container.
     * @param x                         The x-axis position in the parent container.
     * @param y                         The y-axis position in the parent container.
     */
    public ProgressBar(double x, double y) {
        // The layout is set after this(), because this() must be the first statement.
        this(new Bar());
        progressBar.setLayoutX(x);
        progressBar.setLayoutY(y);
    }

    /**
     * Creates a determinate progress bar at the specified location on the parent container with the specified progress
     * percentage.
     * @param x                         The x-axis position in the parent container.
     * @param y                         The y-axis position in the parent container.
     * @param progress                  The progress percentage.
     */
    public ProgressBar(double x, double y, double progress) {
        this(new Bar(progress));
        progressBar.setLayoutX(x);
        progressBar.setLayoutY(y);
    }

    /**
     * Gets the progress percentage.
     * @return  The progress percentage [-1.0, 1.0].
     */
    public double getProgress() {return progressBar.getProgress();}

    /**
     * Checks if the progress status of the bar is indeterminate.
     * @return true if this bar status is indeterminate; otherwise, false.
     */
    public boolean isIndeterminate() {return progressBar.isIndeterminate();}

    /**
     * Sets the progress percentage.
     * @param progress                  The progress percentage [-1.0, 1.0].
     */
    public void setProgress(double progress) {Application.runSynchronized(() -> progressBar.setProgress(progress));}
}
