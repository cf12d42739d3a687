package edu.jalrorex;

/**
 * Value factory that forwards stepping to another JavaFX value factory.
 */
class ValueFactoryDelegate extends SpinnerValueFactory {
    
    final Spinner spinner;

    private final javafx.scene.control.SpinnerValueFactory valueFactory;

    @SuppressWarnings({"rawtypes", "unchecked"})
    ValueFactoryDelegate(Spinner spinner, javafx.scene.control.SpinnerValueFactory valueFactory, javafx.scene.control.SpinnerValueFactory factory) {
        // Value and converter come from valueFactory, which is given to super. Stepping goes to
        // factory, which may be a different object.
        super(valueFactory);
        this.spinner = spinner;
        this.valueFactory = factory;
    }

    @Override public void decrement(int steps) {valueFactory.decrement(steps);}

    @Override public void increment(int steps) {valueFactory.increment(steps);}
}
