/*
 * Exposes a JavaFX text input control through this package's API. Editing, caret, selection,
 * clipboard and undo calls are forwarded to the wrapped control: the ones that change it go
 * through Application.runSynchronized, and reads go directly. The constructor subscribes once to
 * the control's text and selection properties. Each change is then passed on to the listeners
 * registered here and then to protected hooks that subclasses can override. Selection ranges cross
 * the boundary as the nested IndexRange, which wraps the JavaFX range.
 */
package edu.jalrorex;

import edu.Application;
import edu.priledor.LayoutedContent;
import edu.calnodor.Text;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.function.BiConsumer;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextInputControl;

public class TextInput extends Control implements Text
{
	/**
	 * Selection listeners are kept in insertion order. Because this is a set, a listener added
	 * twice is stored and called only once.
	 */
	private final LinkedHashSet<BiConsumer<IndexRange,IndexRange>> selectionChangedListeners;
	/**
	 * Text content handed in by the subclass and returned unchanged by getTextBase.
	 */
	private final Text.Container textbase;
	private final LinkedHashSet<BiConsumer<String,String>> textChangedListeners;
	/**
	 * The wrapped control; every forwarding method here ends on it.
	 */
	private final TextInputControl textinput;
	
	TextInput(TextInputControl textInputControl, LayoutedContent.Container layoutedContent, Text.Container textBase)
	{
		super(textInputControl,layoutedContent);
		textinput = textInputControl;
		textbase = textBase;
		textChangedListeners = new LinkedHashSet<>();
		// Registered once per instance. The lambda forwards to the private onTextChanged, which
		// reads the current set, so listeners added later are still reached.
		textInputControl.textProperty().addListener((observable,oldValue,newValue)->onTextChanged(observable,oldValue,newValue));
		selectionChangedListeners = new LinkedHashSet<>();
		// The same for selection. The property reports JavaFX ranges, which the private
		// onSelectionChanged converts before anyone sees them.
		textInputControl.selectionProperty().addListener((observable,oldValue,newValue)->onSelectionChanged(observable,oldValue,newValue));
	}

	/**
	 * Adding and removing listeners also goes through Application.runSynchronized, like the edits
	 * that fire them.
	 */
	public void addSelectionChangedListener(BiConsumer<IndexRange,IndexRange> method)
	{
		Application.runSynchronized(()->selectionChangedListeners.add(method));
	}

	public void addTextChangedListener(BiConsumer<String,String> method)
	{
		Application.runSynchronized(()->textChangedListeners.add(method));
	}

	public void appendText(String text)
	{
		Application.runSynchronized(()->textinput.appendText(text));
	}

	public void backward()
	{
		Application.runSynchronized(()->textinput.backward());
	}

	public void cancelEdit()
	{
		Application.runSynchronized(()->textinput.cancelEdit());
	}

	public void clear()
	{
		Application.runSynchronized(()->textinput.clear());
	}

	public void commitValue()
	{
		Application.runSynchronized(()->textinput.commitValue());
	}

	public void copy()
	{
		Application.runSynchronized(()->textinput.copy());
	}

	public void cut()
	{
		Application.runSynchronized(()->textinput.cut());
	}

	public boolean deleteNextChar()
	{
		return Application.runSynchronized(()->textinput.deleteNextChar());
	}

	public boolean deletePreviousChar()
	{
		return Application.runSynchronized(()->textinput.deletePreviousChar());
	}

	public void deleteText(IndexRange indexRange)
	{
		Application.runSynchronized(()->textinput.deleteText(indexRange.indexRange));
	}

	public void deleteText(int start, int end)
	{
		Application.runSynchronized(()->textinput.deleteText(start,end));
	}

	public void deselect()
	{
		Application.runSynchronized(()->textinput.deselect());
	}

	public void end()
	{
		Application.runSynchronized(()->textinput.end());
	}

	public void endOfNextWord()
	{
		Application.runSynchronized(()->textinput.endOfNextWord());
	}

	public void extendSelection(int position)
	{
		Application.runSynchronized(()->textinput.extendSelection(position));
	}

	public void forward()
	{
		Application.runSynchronized(()->textinput.forward());
	}

	public int getAnchor()
	{
		return textinput.getAnchor();
	}

	public int getCaretPosition()
	{
		return textinput.getCaretPosition();
	}

	public int getLength()
	{
		return textinput.getLength();
	}

	public String getPromptText()
	{
		return textinput.getPromptText();
	}

	public String getSelectedText()
	{
		return textinput.getSelectedText();
	}

	/**
	 * A null selection from the control stays null. Otherwise each call makes a new wrapper, so
	 * results must be compared with equals, not ==.
	 */
	public IndexRange getSelection()
	{
		javafx.scene.control.IndexRange selection = textinput.getSelection();
		return selection != null ? new IndexRange(selection) : null;
	}

	@Override
	public String getText()
	{
		return textinput.getText();
	}

	public String getText(int start, int end)
	{
		return textinput.getText(start,end);
	}

	@Override
	public Text.Container getTextBase()
	{
		return textbase;
	}

	public void home()
	{
		Application.runSynchronized(()->textinput.home());
	}

	public void insertText(int index, String text)
	{
		Application.runSynchronized(()->textinput.insertText(index,text));
	}

	public boolean isEditable()
	{
		return textinput.isEditable();
	}

	public boolean isRedoable()
	{
		return textinput.isRedoable();
	}

	public boolean isUndoable()
	{
		return textinput.isUndoable();
	}

	public void nextWord()
	{
		Application.runSynchronized(()->textinput.nextWord());
	}

	/**
	 * Empty by default; a subclass overrides it to react to selection changes. It runs after every
	 * registered listener and gets the old range first; either range is null when the control
	 * reported null.
	 */
	protected void onSelectionChanged(IndexRange oldValue, IndexRange newValue){}

	private void onSelectionChanged(ObservableValue<? extends javafx.scene.control.IndexRange> observable, javafx.scene.control.IndexRange oldValue, javafx.scene.control.IndexRange newValue)
	{
		// Both ends are wrapped once, before any listener runs, so every listener and the hook get
		// the same two wrapper objects.
		IndexRange n = newValue != null ? new IndexRange(newValue) : null;
		IndexRange o = oldValue != null ? new IndexRange(oldValue) : null;
		// Looping over a copy lets a listener remove itself or add another without disturbing this
		// loop. A listener added during the loop is first called on the next change.
		for(BiConsumer<IndexRange,IndexRange> method : new LinkedHashSet<>(selectionChangedListeners)) method.accept(o,n);
		onSelectionChanged(o,n);
	}

	/**
	 * Registered listeners run first, in insertion order, and then the protected hook. Both
	 * receive the old text before the new text. A copy of the set is walked, so a listener may
	 * remove itself or add another.
	 */
	private void onTextChanged(ObservableValue<? extends String> observable, String oldValue, String newValue)
	{
		for(BiConsumer<String,String> method : new LinkedHashSet<>(textChangedListeners)) method.accept(oldValue,newValue);
		onTextChanged(oldValue,newValue);
	}

	/**
	 * Empty by default, so a subclass can override it instead of registering a listener.
	 */
	protected void onTextChanged(String oldValue, String newValue){}

	public void paste()
	{
		Application.runSynchronized(()->textinput.paste());
	}

	public void positionCaret(int position)
	{
		Application.runSynchronized(()->textinput.positionCaret(position));
	}

	public void redo()
	{
		Application.runSynchronized(()->textinput.redo());
	}

	public void removeSelectionChangedListener(BiConsumer<IndexRange,IndexRange> method)
	{
		Application.runSynchronized(()->selectionChangedListeners.remove(method));
	}

	public void removeTextChangedListener(BiConsumer<String,String> method)
	{
		Application.runSynchronized(()->textChangedListeners.remove(method));
	}

	public void replaceSelection(String replacement)
	{
		Application.runSynchronized(()->textinput.replaceSelection(replacement));
	}

	/**
	 * The range-based replace and delete methods unwrap the nested IndexRange to the JavaFX range
	 * it holds.
	 */
	public void replaceText(IndexRange indexRange, String replacement)
	{
		Application.runSynchronized(()->textinput.replaceText(indexRange.indexRange,replacement));
	}

	public void replaceText(int start, int end, String replacement)
	{
		Application.runSynchronized(()->textinput.replaceText(start,end,replacement));
	}

	public void selectAll()
	{
		Application.runSynchronized(()->textinput.selectAll());
	}

	public void selectBackward()
	{
		Application.runSynchronized(()->textinput.selectBackward());
	}

	public void selectEnd()
	{
		Application.runSynchronized(()->textinput.selectEnd());
	}

	public void selectEndOfNextWord()
	{
		Application.runSynchronized(()->textinput.selectEndOfNextWord());
	}

	public void selectForward()
	{
		Application.runSynchronized(()->textinput.selectForward());
	}

	public void selectHome()
	{
		Application.runSynchronized(()->textinput.selectHome());
	}

	public void selectNextWord()
	{
		Application.runSynchronized(()->textinput.selectNextWord());
	}

	public void selectPositionCaret(int position)
	{
		Application.runSynchronized(()->textinput.selectPositionCaret(position));
	}

	public void selectPreviousWord()
	{
		Application.runSynchronized(()->textinput.selectPreviousWord());
	}

	public void selectRange(int anchor, int caretPosition)
	{
		Application.runSynchronized(()->textinput.selectRange(anchor,caretPosition));
	}

	public void setEditable(boolean editable)
	{
		Application.runSynchronized(()->textinput.setEditable(editable));
	}

	public void setPromptText(String promptText)
	{
		Application.runSynchronized(()->textinput.setPromptText(promptText));
	}

	@Override
	public void setText(String text)
	{
		// Overrides the Text method. The change reaches the listeners through the text property
		// subscription set up in the constructor.
		Application.runSynchronized(()->textinput.setText(text));
	}

	public void undo()
	{
		Application.runSynchronized(()->textinput.undo());
	}

	/**
	 * Immutable wrapper around a JavaFX IndexRange, so callers of this API never handle the JavaFX
	 * type. The public constructor builds a new range, and the private one takes a range the
	 * control reported.
	 */
	public static class IndexRange
	{
		private final javafx.scene.control.IndexRange indexRange;

		public IndexRange(int start, int end)
		{
			indexRange = new javafx.scene.control.IndexRange(start,end);
		}

		private IndexRange(javafx.scene.control.IndexRange indexRange)
		{
			this.indexRange = indexRange;
		}

		@Override
		public boolean equals(Object object)
		{
			// Two wrappers are equal when their JavaFX ranges are equal, so separate objects with
			// the same start and end match.
			return this == object ? true : object == null ? false : object instanceof IndexRange ? (indexRange == null ? ((IndexRange)object).indexRange == null : indexRange.equals(((IndexRange)object).indexRange)) : false;
		}

		public int getEnd()
		{
			return indexRange.getEnd();
		}

		public int getLength()
		{
			return indexRange.getLength();
		}

		public int getStart()
		{
			return indexRange.getStart();
		}

		@Override
		public int hashCode()
		{
			// Hashes the wrapped range, so equal wrappers get equal hash codes, which keeps
			// hashCode consistent with equals.
			return Objects.hash(indexRange);
		}

		@Override
		public String toString()
		{
			return indexRange.toString();
		}
	}
}
