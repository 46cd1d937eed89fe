/*
 * Reads an int from the store for whatever key Preference hands it, plain or override, passing
 * along the default captured at construction.
 */
package app.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultIntGetter extends Lambda implements Function1 {
    final int defaultValue;
    final PreferenceStore preferences;

    DefaultIntGetter(PreferenceStore preferencesWrapper, int defaultValue) {
        super(1);

        this.preferences = preferencesWrapper;
        this.defaultValue = defaultValue;
    }

    public final int read(String it) {
        Intrinsics.checkNotNullParameter(it, "it");

        return preferences.getInt(it, defaultValue);
    }

    @Override
    public Object invoke(Object o) {
        // Generic Function1 entry: casts the argument to String and boxes the int from read.
        return read((String) o);
    }
}
