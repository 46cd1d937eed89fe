/*
 * ObservableBoolean that also calls a single ChangeListener, and only when set actually changes
 * the value; setting the same value again calls nothing. Passing null to setChangeListener
 * restores a no-op listener.
 */
package biz.i20.fire_android.observable;

import androidx.databinding.ObservableBoolean;

public class BooleanObservable extends ObservableBoolean {
    private biz.i20.fire_android.observable.ChangeListener<Boolean> listener;

    public BooleanObservable() {
        this(false);
    }

    public BooleanObservable(boolean value) {
        // Assigning through super.set here calls no listener, because none is assigned yet.
        super.set(value);

        // The no-op default lets set call the listener without a null check.
        listener = b -> {
        };
    }

    @Override
    public void set(boolean value) {
        boolean oldValue = get();
        super.set(value);
        // Example: setting true over false calls onChanged(true), while false over false calls
        // nothing; the superclass notifies its own observers separately.
        if (oldValue != value) listener.onChanged(value);
    }

    public void setChangeListener(ChangeListener<Boolean> changeListener) {
        listener = changeListener == null ? b -> {

        } : changeListener;
    }
}
