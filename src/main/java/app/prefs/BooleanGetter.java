/*
 * Reads a boolean from the store for whatever key it is handed, passing a default fixed at
 * construction, so Preference can apply it to either the plain or the override key.
 */
package app.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BooleanGetter extends Lambda implements Function1 {
    final boolean defaultValue;
    final PreferenceStore preferences;

    BooleanGetter(PreferenceStore preferencesWrapper, boolean defaultValue) {
        super(1);

        this.preferences = preferencesWrapper;
        this.defaultValue = defaultValue;
    }

    public final boolean read(String it) {
        Intrinsics.checkNotNullParameter(it, "it");

        return preferences.getBool(it, defaultValue);
    }

    @Override
    public Object invoke(Object o) {
        return read((String) o);
    }
}
