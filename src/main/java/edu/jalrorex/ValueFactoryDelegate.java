package edu.jalrorex;

/**
 * Value factory that forwards stepping to another JavaFX value factory.
 */
class ValueFactoryDelegate extends SpinnerValueFactory {
    
    final Spinner spinner;

    private final javafx.scene.control.SpinnerValueFactory delegate;

    @SuppressWarnings({"rawtypes", "unchecked"})
    ValueFactoryDelegate(Spinner spinner, javafx.scene.control.SpinnerValueFactory valueFactory, javafx.scene.control.SpinnerValueFactory delegate) {
        // Value and converter come from valueFactory, which is given to super. Stepping goes to
        // delegate, which may be a different object.
        super(valueFactory);
        this.spinner = spinner;
        this.delegate = delegate;
    }

    @Override public void decrement(int steps) {delegate.decrement(steps);}

    @Override public void increment(int steps) {delegate.increment(steps);}
}
