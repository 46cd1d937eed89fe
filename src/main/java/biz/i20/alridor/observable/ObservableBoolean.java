/*
 * Adds one optional value listener to the data-binding boolean. While a listener is set, a
 * property-changed callback registered on the observable calls it with the current value. set
 * calls the listener directly only when no such callback exists, so each change reaches it once.
 */
package biz.i20.alridor.observable;

public class ObservableBoolean extends androidx.databinding.ObservableBoolean {
    private ValueListener<Boolean> listener = b -> {
    };
    private androidx.databinding.Observable.OnPropertyChangedCallback callback;

    public ObservableBoolean() {
        this(false);
    }

    public ObservableBoolean(boolean b) {
        super.set(b);
    }

    @Override
    public void set(boolean v) {
        final boolean previous = get();
        super.set(v);
        // When a callback is registered, the library's own change notification triggers the
        // listener instead.
        if (previous != v && callback == null) {
            listener.onChanged(v);
        }
    }

    /** The property form Kotlin callers compile to. */
    public boolean getValue() {
        return get();
    }

    public void setValue(boolean v) {
        set(v);
    }

    public void setOnChangeListener(ValueListener<Boolean> listener) {
        this.listener = listener != null ? listener : b -> {
        };

        final androidx.databinding.Observable.OnPropertyChangedCallback c = this.callback;
        // A second non-null listener only replaces the field; the existing callback reads that
        // field on each change and so calls the new listener.
        if (c == null && listener != null) {
            this.callback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                    ObservableBoolean.this.listener.onChanged(ObservableBoolean.this.get());
                }
            };
            addOnPropertyChangedCallback(this.callback);

        } else if (listener == null) {
            removeOnPropertyChangedCallback(c);
            this.callback = null;
        }
    }


}
