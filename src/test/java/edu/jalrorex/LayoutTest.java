/*
 * Checks that the layout wrappers pass their state on to the JavaFX nodes that show them, reading
 * values back from the wrapper or, through Views.of, from the JavaFX node itself. Sizes are polled
 * with Fx.waitUntil rather than read at once, because a width only matches its preferred value
 * after layout.
 */
package edu.jalrorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.Fx;
import edu.Window;

import javafx.geometry.Insets;
import javafx.geometry.Orientation;

import org.junit.jupiter.api.Test;

class LayoutTest {

	@Test
	void progressBarAndSeparatorShowTheirState() {
		Window window = new Window();
		ProgressBar progress = new ProgressBar();
		Separator line = new Separator(true);
		window.add(progress, line);
		// A new progress bar starts indeterminate; giving it a progress of 0.25 below makes it
		// determinate.
		assertTrue(progress.isIndeterminate());

		progress.setProgress(0.25);
		// The separator was built vertical (true), so switching it off must give the JavaFX
		// separator a horizontal orientation.
		line.setVerticalOrientated(false);
		line.setVerticalAlignment(VerticalAlignment.BOTTOM);

		assertFalse(progress.isIndeterminate());
		assertEquals(0.25, Views.of(progress, javafx.scene.control.ProgressBar.class).getProgress());
		assertEquals(Orientation.HORIZONTAL, Views.of(line, javafx.scene.control.Separator.class).getOrientation());
		assertEquals(VerticalAlignment.BOTTOM, line.getVerticalAlignment());
	}

	@Test
	void controlsAndPopupsTakeTheirSizeAndPadding() {
		Window window = new Window(0, 0, 400, 300);
		Button button = new Button("Go");
		TextField field = new TextField();
		window.add(button, field);
		Tooltip tip = new Tooltip("Hint");
		button.setTooltip(tip);

		button.setPrefSize(120, 40);
		field.setPrefWidth(200);
		tip.setPrefSize(180, 40);
		// setPadding sets all four sides to 5 and setPaddingLeft then replaces only the left, so
		// the JavaFX insets (top, right, bottom, left) become 5, 5, 5, 12.
		button.setPadding(5);
		button.setPaddingLeft(12);
		Fx.waitUntil("layout", 5000, () -> button.getWidth() == 120 && field.getWidth() == 200);

		assertEquals(40, button.getHeight());
		assertEquals(new Insets(5, 5, 5, 12), Views.of(button, javafx.scene.control.Button.class).getPadding());
		assertEquals(12, button.getPaddingLeft());
		// A tooltip shown (as on a hover) takes its size.
		Fx.get(() -> { tip.tooltip.show(Views.of(button, javafx.scene.Node.class).getScene().getWindow()); return null; });
		// The check allows at least the preferred size, since a shown popup may come out larger;
		// the tooltip is hidden again so it does not stay open.
		Fx.waitUntil("tooltip shown", 5000, () -> tip.getWidth() >= 180 && tip.getHeight() >= 40);
		Fx.get(() -> { tip.tooltip.hide(); return null; });
	}
}
