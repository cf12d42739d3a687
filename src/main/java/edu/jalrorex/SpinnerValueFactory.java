/*
 * Exposes a spinner's value source as a ValueControl that is backed by a JavaFX spinner value
 * factory. There are two ways to build one. The public constructor creates an anonymous JavaFX
 * factory that calls back into this wrapper's abstract increment and decrement. The
 * package-private constructor wraps an existing JavaFX factory instead. The nested Integer, Double
 * and List classes wrap the matching built-in JavaFX factories and send stepping to them. The
 * converter and value are bound to the wrapped factory's properties.
 */
package edu.jalrorex;

import edu.Application;
import edu.renvotor.ItemListControl;
import edu.renvotor.ReadOnlyValueControl;
import edu.renvotor.ValueControl;
import edu.calnovan.StringConverter;
import edu.calnovan.StringConverterProperty;

import javafx.beans.property.ObjectProperty;
import javafx.collections.FXCollections;
import javafx.scene.control.SpinnerValueFactory.DoubleSpinnerValueFactory;
import javafx.scene.control.SpinnerValueFactory.IntegerSpinnerValueFactory;
import javafx.scene.control.SpinnerValueFactory.ListSpinnerValueFactory;

public abstract class SpinnerValueFactory<T> implements ValueControl<T> {
    
    public static class Integer extends SpinnerValueFactory<java.lang.Integer> {

        /**
         * This field hides the inherited factory field and holds the same object, typed so that
         * the min, max and step accessors can be reached.
         */
        private final IntegerSpinnerValueFactory factory;

        public Integer(int min, int max) {this(new IntegerSpinnerValueFactory(min, max));}

        public Integer(int min, int max, int initialValue) {this(new IntegerSpinnerValueFactory(min, max, initialValue));}

        public Integer(int min, int max, int initialValue, int amountToStepBy) {
            this(new IntegerSpinnerValueFactory(min, max, initialValue, amountToStepBy));
        }

        /**
         * Passing the factory to super binds the converter and value containers to its properties.
         */
        private Integer(IntegerSpinnerValueFactory factory) {
            super(factory);
            this.factory = factory;
        }

        /**
         * Integer stepping runs through Application.runSynchronized, and decrement follows the
         * same path.
         */
        @Override public void decrement(int steps) {Application.runSynchronized(() -> factory.decrement(steps));}

        public final int getAmountToStepBy() {return factory.getAmountToStepBy();}

        public int getMax() {return factory.getMax();}

        public int getMin() {return factory.getMin();}

        @Override public void increment(int steps) {Application.runSynchronized(() -> factory.increment(steps));}

        public final void setAmountToStepBy(int amountToStepBy) {
            Application.runSynchronized(() -> factory.setAmountToStepBy(amountToStepBy));
        }

        public final void setMax(int max) {factory.setMax(max);}

        public final void setMin(int min) {factory.setMin(min);}
    }
    
    public static class Double extends SpinnerValueFactory<java.lang.Double> {

        private final DoubleSpinnerValueFactory factory;

        /**
         * The Double variant mirrors Integer, but its stepping and setters call the JavaFX factory
         * directly.
         */
        public Double(double min, double max) {this(new DoubleSpinnerValueFactory(min, max));}

        public Double(double min, double max, double initialValue) {this(new DoubleSpinnerValueFactory(min, max, initialValue));}

        public Double(double min, double max, double initialValue, double amountToStepBy) {
            this(new DoubleSpinnerValueFactory(min, max, initialValue, amountToStepBy));
        }

        private Double(DoubleSpinnerValueFactory factory) {
            super(factory);
            this.factory = factory;
        }

        @Override public void decrement(int steps) {factory.decrement(steps);}

        public final double getAmountToStepBy() {return factory.getAmountToStepBy();}

        public double getMax() {return factory.getMax();}

        public double getMin() {return factory.getMin();}

        @Override public void increment(int steps) {factory.increment(steps);}

        public final void setAmountToStepBy(double amountToStepBy) {factory.setAmountToStepBy(amountToStepBy);}

        public final void setMax(double max) {factory.setMax(max);}

        public final void setMin(double min) {factory.setMin(min);}
    }
    
    public static class List<T> extends SpinnerValueFactory<T> implements ItemListControl<T> {

        private final ItemListControl.Container<T> itemList;

        /**
         * The given items are placed in a new observable list, so an empty call produces an empty
         * list.
         */
        @SafeVarargs
        public List(T...items) {this(new ListSpinnerValueFactory<>(FXCollections.observableArrayList(items)));}

        private List(ListSpinnerValueFactory<T> factory) {
            super(factory);
            // The container works on the factory's own item list, so edits made through it change
            // what the spinner steps through.
            itemList = new ItemListControl.Container<>(this, factory.getItems());
        }

        /**
         * This uses the inherited factory field, which holds the ListSpinnerValueFactory that was
         * passed to super.
         */
        @Override public void decrement(int steps) {factory.decrement(steps);}

        @Override public void increment(int steps) {factory.increment(steps);}

        @Override
        public ItemListControl.Container<T> getItemListControl() {return itemList;}
    }

    private final StringConverterProperty<T> converter;
    final javafx.scene.control.SpinnerValueFactory<T> factory;

    private final ReadOnlyValueControl.Container<T, ObjectProperty<T>> value;

    public SpinnerValueFactory() {
        // The anonymous factory routes JavaFX's increment and decrement calls to this wrapper's
        // abstract methods, so a subclass decides how the value changes.
        factory = new javafx.scene.control.SpinnerValueFactory<T>() {
            @Override public void decrement(final int steps) {SpinnerValueFactory.this.decrement(steps);}

            @Override public void increment(final int steps) {SpinnerValueFactory.this.increment(steps);}
        };
        // The converter and value containers are created after the factory is assigned, because
        // both are bound to its properties.
        converter = new StringConverterProperty<>(this, "converter", factory.converterProperty());
        value = new ReadOnlyValueControl.Container<>(factory.valueProperty(), this::onValueChanged);
    }

    /**
     * No stepping callback is installed here, so the wrapped factory keeps its own increment and
     * decrement.
     */
    SpinnerValueFactory(javafx.scene.control.SpinnerValueFactory<T> factory) {
        this.factory = factory;
        converter = new StringConverterProperty<>(this, "converter", factory.converterProperty());
        value = new ReadOnlyValueControl.Container<>(factory.valueProperty(), this::onValueChanged);
    }

    /**
     * On the public-constructor path, JavaFX calls this method through the anonymous factory. An
     * implementation that calls factory.decrement would therefore call itself again without end.
     */
    public abstract void decrement(int steps);

    public final StringConverter<T> getConverter() {return converter.get();}

    @Override public ReadOnlyValueControl.Container<T, ObjectProperty<T>> getValueControl() {return value;}

    public abstract void increment(final int steps);

    public final boolean isWrapAround() {return factory.isWrapAround();}

    /**
     * Called with the old and new values when the factory's value changes. The default
     * implementation does nothing.
     */
    protected void onValueChanged(T oldValue, T newValue) {}

    public final void setConverter(StringConverter<T> converter) {this.converter.set(converter);}

    public final void setWrapAround(boolean wrapAround) {factory.setWrapAround(wrapAround);}
}
