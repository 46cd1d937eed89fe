/*
 * Observable string field that stores its own value, notifies observers only when set changes it,
 * and can be written to a Parcel. Parceling writes just the string, and CREATOR rebuilds an object
 * holding that string, with no listeners carried over.
 */
package biz.i20.fire_android.observable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import java.io.Serializable;

public class StringObservable extends ObservableField<String> implements Parcelable, Serializable {
    /**
     * Backing value for get, set and writeToParcel; it is null until set or passed to the
     * constructor.
     */
    private String value;

    public static final Creator<StringObservable> CREATOR = new Creator<StringObservable>() {
        @Override
        public StringObservable createFromParcel(Parcel source) {
            String string = source.readString();
            return new StringObservable(string);
        }

        @Override
        public StringObservable[] newArray(int size) {
            return new StringObservable[size];
        }
    };

    public static boolean objectsEqual(Object a, Object b) {
        // Null-safe equality: two nulls are equal, and otherwise a's equals decides.
        return a == b || (a != null && a.equals(b));
    }

    public StringObservable(){}

    public StringObservable(String value) {
        // Stores the value without notifying, since no observer can be registered yet.
        this.value = value;
    }
    @Override
    public String get() {
        return value;
    }

    @Override
    public void set(String value) {
        // An equal value, including null over null, leaves the state alone and skips notifyChange.
        if (!objectsEqual(value, this.value)){
            this.value = value;
            notifyChange();
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
