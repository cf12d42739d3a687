/*
 * Takes its value and converter from the given JavaFX factory but sends increment and decrement to
 * another wrapper factory. It also keeps a reference to the owning spinner.
 */
package edu.jalrorex;

/**
 * Value factory that forwards stepping to another value factory.
 */
class ValueFactoryDelegate2 extends SpinnerValueFactory {

    final Spinner spinner;

    private final SpinnerValueFactory delegate;

    @SuppressWarnings({"rawtypes", "unchecked"})
    ValueFactoryDelegate2(Spinner spinner, javafx.scene.control.SpinnerValueFactory valueFactory, SpinnerValueFactory delegate) {
        super(valueFactory);
        this.spinner = spinner;
        this.delegate = delegate;
    }

    @Override public void decrement(int steps) {delegate.decrement(steps);}

    @Override public void increment(int steps) {delegate.increment(steps);}
}
