/*
 * Checks that Text puts its top at the given y, grows with longer strings and larger fonts, and
 * keeps its font name when only the size changes. It also checks that text wraps within a wrapping
 * width and keeps its x while alignment and decorations change. Sizes are read through Fx.get.
 */
package edu.brarono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.Fx;
import edu.Window;
import edu.calnodor.TextAlignment;

import org.junit.jupiter.api.Test;

class TextTest {

	@Test
	void textShowsItsStringInTheFontAlignmentAndWrappingSet() {
		Window window = new Window(0, 0, 400, 300);
		Text text = new Text(20, 40, "Hello");
		window.add(text, new Text("centred"));
		// The top of the bounds lies at 40, so y places the top of the text, not its baseline.
		assertEquals(40, Fx.get(() -> text.text.getBoundsInParent().getMinY()), 1);
		double width = Fx.get(text::getBoundingBoxWidth);

		text.setText("Hello world, the text goes on");
		assertEquals("Hello world, the text goes on", text.getText());
		assertTrue(Fx.get(text::getBoundingBoxWidth) > 2 * width);

		text.setFont("DejaVu Sans", 30);
		assertEquals(30, text.getFontSize());
		double height = Fx.get(text::getBoundingBoxHeight);
		String font = text.getFontName();
		text.setFontSize(15);
		assertEquals(15, text.getFontSize());
		// setFontSize keeps the family that setFont chose.
		assertEquals(font, text.getFontName());
		assertTrue(Fx.get(text::getBoundingBoxHeight) < height);

		double line = Fx.get(text::getBoundingBoxHeight);
		text.setWrappingWidth(60);
		assertEquals(60, text.getWrappingWidth());
		assertTrue(Fx.get(text::getBoundingBoxWidth) <= 60);
		// Wrapped at 60, the long string needs more than two lines.
		assertTrue(Fx.get(text::getBoundingBoxHeight) > 2 * line);

		text.setTextAlignment(TextAlignment.RIGHT);
		assertEquals(TextAlignment.RIGHT, text.getTextAlignment());
		text.setUnderline(true);
		text.setStrikethrough(true);
		assertTrue(text.isUnderline() && text.isStrikethrough());
		assertEquals(20, text.getX());
	}
}
