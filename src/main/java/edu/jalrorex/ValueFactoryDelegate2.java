package edu.jalrorex;

/**
 * Value factory that forwards stepping to another value factory.
 */
class ValueFactoryDelegate2 extends SpinnerValueFactory {

    final Spinner spinner;

    private final SpinnerValueFactory valueFactory;

    @SuppressWarnings({"rawtypes", "unchecked"})
    ValueFactoryDelegate2(Spinner spinner, javafx.scene.control.SpinnerValueFactory valueFactory, SpinnerValueFactory factory) {
        // Value and converter are bound to the JavaFX valueFactory. Stepping goes through the
        // wrapper factory.
        super(valueFactory);
        this.spinner = spinner;
        this.valueFactory = factory;
    }

    @Override public void decrement(int steps) {valueFactory.decrement(steps);}

    @Override public void increment(int steps) {valueFactory.increment(steps);}
}
