/*
 * Presents an ObservableList of one element type as an observable, modifiable list of another,
 * converting elements both ways with a pair of functions and storing no elements of its own.
 * Writes made through the adapter go to the source list through the inner listener object, which
 * mutes itself while writing; the base class then reports the change to this list's listeners.
 * Changes made directly to the source list arrive through the same listener and are forwarded as
 * changes of this list, with added and removed elements converted back.
 */
package edu.calnovan;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.collections.ModifiableObservableListBase;
import javafx.collections.ObservableList;

public class ObservableListAdapter<T> extends ModifiableObservableListBase<T> {
    /**
     * Listens to the source list and performs every read and write on it. The flag is cleared
     * around its own writes, so a change this adapter caused is not forwarded a second time on top
     * of the one the base class already fires.
     */
    private class Adapter<P> implements ListChangeListener<P> {
        private final ObservableList<P> list;
        private boolean listenerEnabled;
        private final Function<P, T> reverseTransform;
        private final Function<T, P> transform;

        private Adapter(ObservableList<P> list, Function<T, P> transform, Function<P, T> reverseTransform) {
            this.list = list;
            this.listenerEnabled = true;
            this.reverseTransform = reverseTransform;
            this.transform = transform;
        }

        private void add(int index, T element) {
            // Muted before the write because the source list calls onChanged synchronously during
            // the insertion, and that call must ignore it.
            this.listenerEnabled = false;
            this.list.add(index, this.transform.apply(element));
            this.listenerEnabled = true;
        }

        private T remove(int index) {
            this.listenerEnabled = false;
            // The removed source element is converted back, so callers receive the adapter's
            // element type.
            T result = this.reverseTransform.apply(this.list.remove(index));
            this.listenerEnabled = true;
            return result;
        }

        private T set(int index, T element) {
            this.listenerEnabled = false;
            // The new element is converted forward, and the element it replaced is converted back
            // as the return value.
            T result = this.reverseTransform.apply(this.list.set(index, this.transform.apply(element)));
            this.listenerEnabled = true;
            return result;
        }

        private T get(int index) {
            this.listenerEnabled = false;
            // Each read converts again, so the functions run on every access and no result is
            // cached.
            T result = this.reverseTransform.apply(this.list.get(index));
            this.listenerEnabled = true;
            return result;
        }

        @Override
        public void onChanged(ListChangeListener.Change<? extends P> change) {
            // The forwarded change wraps the source change rather than copying it. Calling next or
            // reset on it moves the source change's cursor, and the index queries answer for the
            // current step.
            if (this.listenerEnabled)
                ObservableListAdapter.this.fireChange(new ListChangeListener.Change<T>(ObservableListAdapter.this) {
                    @Override
                    public int getAddedSize() {
                        return change.getAddedSize();
                    }

                    @Override
                    public List<T> getAddedSubList() {
                        // Builds a fresh list on each call by converting every added element back
                        // to this list's type.
                        return change.getAddedSubList().stream().map(Adapter.this.reverseTransform).collect(Collectors.toList());
                    }

                    @Override
                    public int getFrom() {
                        return change.getFrom();
                    }

                    @Override
                    protected int[] getPermutation() {
                        // The index overload below answers permutation queries straight from the
                        // source change, so it does not consult this array form.
                        throw new AssertionError("Unreachable code");
                    }

                    @Override
                    public int getPermutation(int index) {
                        return change.getPermutation(index);
                    }

                    @Override
                    public List<T> getRemoved() {
                        return change.getRemoved().stream().map(Adapter.this.reverseTransform).collect(Collectors.toList());
                    }

                    @Override
                    public int getRemovedSize() {
                        return change.getRemovedSize();
                    }

                    @Override
                    public int getTo() {
                        return change.getTo();
                    }

                    @Override
                    public boolean next() {
                        return change.next();
                    }

                    @Override
                    public void reset() {
                        change.reset();
                    }

                    @Override
                    public boolean wasAdded() {
                        return change.wasAdded();
                    }

                    @Override
                    public boolean wasPermutated() {
                        return change.wasPermutated();
                    }

                    @Override
                    public boolean wasRemoved() {
                        return change.wasRemoved();
                    }

                    @Override
                    public boolean wasReplaced() {
                        return change.wasReplaced();
                    }

                    @Override
                    public boolean wasUpdated() {
                        return change.wasUpdated();
                    }
                });
        }
    }

    /**
     * Typed with a wildcard because the source element type is fixed only in the constructor. The
     * calls below need only the adapter's own element type.
     */
    private final Adapter<?> adapter;

    public <P> ObservableListAdapter(ObservableList<P> list, Function<T, P> transform, Function<P, T> reverseTransform) {
        Adapter<P> adapter = new Adapter<>(list, transform, reverseTransform);
        list.addListener(adapter);
        this.adapter = adapter;
    }

    @Override
    protected void doAdd(int index, T element) {
        // ModifiableObservableListBase wraps this call in its own change reporting, which is why
        // the inner listener is muted during the write.
        this.adapter.add(index, element);
    }

    @Override
    protected T doRemove(int index) {
        return this.adapter.remove(index);
    }

    @Override
    protected T doSet(int index, T element) {
        return this.adapter.set(index, element);
    }

    @Override
    public T get(int index) {
        return this.adapter.get(index);
    }

    @Override
    public int size() {
        // The size comes straight from the source list, since no elements are stored here.
        return this.adapter.list.size();
    }
}
