/*
 * Reads a long from the store for whatever key Preference hands it, plain or override, passing
 * along the default captured at construction.
 */
package app.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultLongGetter extends Lambda implements Function1 {
    final long defaultValue;
    final PreferenceStore preferences;

    DefaultLongGetter(PreferenceStore preferencesWrapper, long defaultValue) {
        super(1);

        this.preferences = preferencesWrapper;
        this.defaultValue = defaultValue;
    }

    public final long read(String it) {
        Intrinsics.checkNotNullParameter(it, "it");

        return preferences.getLong(it, defaultValue);
    }

    @Override
    public Object invoke(Object o) {
        // Generic Function1 entry: casts the argument to String and boxes the long from read.
        return read((String) o);
    }
}
