/*
 * Data-binding string field that reads null as an empty string and calls one value listener when
 * set changes the value. It is written to a Parcel as its single string.
 */
package biz.i20.alridor.observable;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ObservableString extends androidx.databinding.ObservableField<String> implements Parcelable, Serializable {

    private ValueListener<String> listener = str -> {
    };

    public ObservableString() {
        super("");
    }

    public ObservableString(String value) {
        super(value);
    }

    /**
     * Stores the decimal text, so 42 becomes "42".
     */
    public ObservableString(int value) {
        super(String.valueOf(value));
    }

    public static boolean areEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String get() {
        // Null reads as "", so callers and the parcel never see null.
        final String value = super.get();
        if (value == null)
            return "";
        else
            return value;
    }

    public void setIntValue(int v) {
        set(String.valueOf(v));
    }

    @Override
    public void set(String v) {
        // The comparison is against the normalized value. With null stored, set("") counts as no
        // change, but with "" stored, set(null) stores null and notifies the listener with null.
        if (!areEqual(v, get())) {
            super.set(v);
            listener.onChanged(v);
        }
    }

    /** The property form Kotlin callers compile to. */
    public String getValue() {
        return get();
    }

    public void setValue(String v) {
        set(v);
    }

    public void setOnChangeListener(ValueListener<String> listener) {
        this.listener = listener != null ? listener : s -> {
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(get());
    }

    public static final Creator<ObservableString> CREATOR = new Creator<ObservableString>() {
        @Override
        public ObservableString createFromParcel(Parcel source) {
            // Goes through the String constructor, so no listener is carried over and none is
            // called.
            return new ObservableString(source.readString());
        }

        @Override
        public ObservableString[] newArray(int size) {
            return new ObservableString[size];
        }
    };
}
