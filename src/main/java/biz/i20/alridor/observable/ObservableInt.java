package biz.i20.alridor.observable;

import androidx.databinding.l_2;

public class ObservableInt extends l_2 {

    private ValueListener<Integer> listener = integer -> {
    };

    public ObservableInt() {
        this(0);
    }

    public ObservableInt(int v) {
        i(v);
    }

    @Override
    public void i(int v) {
        // Captures the old value so listeners fire only when the value actually differs.
        final int previous = h();
        super.i(v);
        if (previous != v)
            listener.onChanged(v);
    }

    /**
     * A null listener is replaced by a no-op, so callers never need a null check.
     */
    public void setOnChangeListener(ValueListener<Integer> listener) {
        this.listener = listener != null ? listener : integer -> {
        };
    }
}
