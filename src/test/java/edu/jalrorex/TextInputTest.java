/*
 * Checks that text fields, password fields and areas edit, select and report changes: each edit
 * calls text-changed listeners with the old and new text, and selection listeners see the
 * selection's length.
 */
package edu.jalrorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;

class TextInputTest {

	@Test
	void textInputsAreEditedSelectedAndObserved() {
		Window window = new Window();
		TextField name = new TextField("Ann");
		PasswordField password = new PasswordField();
		TextArea notes = new TextArea("line");
		window.add(name, password, notes);
		List<String> changes = new ArrayList<>();
		// A listener may remove itself while it is told; the others are still told.
		name.addTextChangedListener(new BiConsumer<String, String>() {
			@Override
			public void accept(String o, String n) {
				changes.add("once");
				name.removeTextChangedListener(this);
			}
		});
		name.addTextChangedListener((o, n) -> changes.add(o + ">" + n));
		password.addTextChangedListener((o, n) -> changes.add("*"));
		List<Integer> selections = new ArrayList<>();
		notes.addSelectionChangedListener((o, n) -> selections.add(n.getLength()));

		name.appendText("a");
		// Inserting at 0 turns "Anna" into "JAnna".
		name.insertText(0, "J");
		password.setText("secret");
		notes.appendText(" one");
		notes.selectRange(0, 4);
		assertEquals("line", notes.getSelectedText());
		// Replacing the selection leaves an empty selection, checked at the end as length 0.
		notes.replaceSelection("LINE");
		name.positionCaret(0);

		// With the caret at 0 there is no previous character, so nothing is deleted and false
		// comes back; deleteNextChar then removes "J".
		assertFalse(name.deletePreviousChar());
		assertTrue(name.deleteNextChar());
		assertEquals(List.of("once", "Ann>Anna", "Anna>JAnna", "*", "JAnna>Anna"), changes);
		assertEquals("Anna", name.getText());
		assertEquals("secret", password.getText());
		assertEquals("LINE one", notes.getText());
		assertTrue(selections.contains(4));
		assertEquals(0, notes.getSelection().getLength());
	}
}
