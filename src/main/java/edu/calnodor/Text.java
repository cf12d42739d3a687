package edu.calnodor;

import edu.Application;

import javafx.scene.control.TextField;
import javafx.scene.text.Font;

/**
 * Graphical text.
 */
public interface Text extends TextBase {

	/**
	 * Text container.
	 */
	static class Container {

		/**
		 * Text object in JavaFX base.
		 */
		private final JFXText base;

		/**
		 * Create a text container.
		 * @param text text.
		 */
		public Container(JFXText text) {
			this.base = text;
		}

		/**
		 * Create a text container.
		 * @param text text.
		 */
		public Container(TextField text) {
			// This adapter lets a TextField share the container. Every call forwards to the field,
			// so values are read live.
			this.base = new JFXText() {
				@Override
				public String getText()		 	{ return text.getText(); }
				@Override
				public void setText(String s) 	{ text.setText(s); }
				@Override
				public Font getFont()	{ return text.getFont(); }
				@Override
				public void setFont(Font font) 	{ text.setFont(font); }
			};
		}
	}
	
	/**
	 * Get the font family.
	 * @return font family name.
	 */
	default String getFontFamily() {
		return getTextBase().base.getFont().getFamily();
	}
	
	/**
	 * Get the font name.
	 * @return font name.
	 */
	default String getFontName() {
		return getTextBase().base.getFont().getName();
	}
	
	/**
	 * Get the font size.
	 * @return font size in pixels.
	 */
	default double getFontSize() {
		return getTextBase().base.getFont().getSize();
	}
	
	/**
	 * Get the font style.
	 * @return font style.
	 */
	default String getFontStyle() {
		return getTextBase().base.getFont().getStyle();
	}
	
	/*
	 * (non-Javadoc)
	 * @see edu.calnodor.TextBase#getText()
	 */
	@Override
	default String getText() {
		return getTextBase().base.getText();
	}		

	/**
	 * Get the Java Fx container object.
	 * @return The Java Fx container object.
	 */
	Container getTextBase();
	
	/**
	 * Sets the font of this text to the given {@code font} value.
	 * @param name font name.
	 * @param size font size in pixels.
	 */
	default void setFont(String name, final int size) {
		// The int size is widened to the double that Font takes.
		Application.runSynchronized(() -> { 
			// The container is fetched inside the task, at run time.
			final Container container = this.getTextBase();
			container.base.setFont(new Font(name, size)); 
		});
	}
	
	/**
	 * Sets the font name of this text to the given {@code font} name.
	 * @param name font name.
	 */
	default void setFontName(String name) {
		Application.runSynchronized(() -> { 
			final Container container = this.getTextBase();
			// Only the current size is carried over, and the new Font is looked up by name alone.
			container.base.setFont(new Font(name, container.base.getFont().getSize())); 
		});
	}
	
	/**
	 * Sets the font size of this text to the given {@code font} size.
	 * @param size font size in pixels.
	 */
	default void setFontSize(final int size) {
		Application.runSynchronized(() -> { 
			final Container container = this.getTextBase();
			// The current font name is kept, and only the size changes.
			container.base.setFont(new Font(container.base.getFont().getName(), size)); 
		});
	}

	/*
	 * (non-Javadoc)
	 * @see edu.calnodor.TextBase#setText(java.lang.String)
	 */
	@Override
	default void setText(String content) {
		Application.runSynchronized(() -> { 
			this.getTextBase().base.setText(content); 
		});

	}
}
