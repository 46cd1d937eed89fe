package biz.i20.alridor.observable;

public class ObservableBoolean extends androidx.databinding.i_2 {
    private ValueListener<Boolean> listener = b -> {
    };
    private androidx.databinding.h_2.a callback;

    public ObservableBoolean() {
        this(false);
    }

    public ObservableBoolean(boolean b) {
        super.i(b);
    }

    @Override
    public void i(boolean v) {
        // Reads the old value first so the listener fires only on a real change; setting the same
        // value again is silent.
        final boolean previous = h();
        super.i(v);
        if (previous != v) {
            listener.onChanged(v);
        }
    }

    public void setOnChangeListener(ValueListener<Boolean> listener) {
        this.listener = listener != null ? listener : b -> {
        };

        final androidx.databinding.h_2.a c = this.callback;
        // Registers the property callback once; later calls only swap the listener field that the
        // callback reads.
        if (c == null && listener != null) {
            this.callback = new androidx.databinding.h_2.a() {
                @Override
                public void d(androidx.databinding.h_2 sender, int propertyId) {
                    ObservableBoolean.this.listener.onChanged(ObservableBoolean.this.h());
                }
            };
            b(this.callback);

        } else if (listener == null)
            e(c);
    }


}
