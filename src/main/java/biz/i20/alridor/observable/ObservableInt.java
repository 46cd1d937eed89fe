/*
 * Data-binding int that also calls one value listener, only when set changes the value. For
 * example, setting 5 twice notifies once.
 */
package biz.i20.alridor.observable;


public class ObservableInt extends androidx.databinding.ObservableInt {

    private ValueListener<Integer> listener = integer -> {
    };

    public ObservableInt() {
        this(0);
    }

    /**
     * Runs the overridden set while the listener is still the no-op, so nothing is notified.
     */
    public ObservableInt(int v) {
        set(v);
    }

    @Override
    public void set(int v) {
        final int previous = get();
        super.set(v);
        if (previous != v)
            listener.onChanged(v);
    }

    public void setOnChangeListener(ValueListener<Integer> listener) {
        this.listener = listener != null ? listener : integer -> {
        };
    }
}
