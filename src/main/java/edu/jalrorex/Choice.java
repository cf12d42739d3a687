package edu.jalrorex;

import edu.Application;
import edu.calnovan.StringConverter;
import edu.calnovan.StringConverterProperty;

public interface Choice<T> extends Hideable
{
    /**
     * Holds the popup and converter that the default methods below delegate to.
     */
    static class Container<T>
    {
        private final Hideable hideable;

        private StringConverterProperty<T> stringConverter;

        public Container(Hideable hideable, StringConverterProperty<T> stringConverterProperty)
        {
            this.hideable = hideable;
            stringConverter = stringConverterProperty;
        }
    }

    /**
     * Retrieves the value out of the StringConverter property
     */
    default StringConverter<T> getConverter()
    {
        return getChoice().stringConverter.get();
    }

    Container<T> getChoice();

    /**
     * Hides the popup through the hideable if it currently showing
     */
    @Override
    default void hide()
    {
        Application.runSynchronized(() -> { getChoice().hideable.hide(); });
    }

    @Override
    default boolean isShowing()
    {
        // Read directly, unlike show, hide and setConverter, which go through
        // Application.runSynchronized.
        return getChoice().hideable.isShowing();
    }

    /**
     * Assigns the specified value to the stringConverter property
     */
    default void setConverter(final StringConverter<T> converter)
    {
        Application.runSynchronized(() -> { getChoice().stringConverter.set(converter); });
    }

    /**
     * Shows the popup through the hideable
     */
    @Override
    default void show()
    {
        Application.runSynchronized(() -> { getChoice().hideable.show(); });
    }
}
