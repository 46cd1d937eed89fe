/*
 * Reads a string from the store for the plain or override key Preference hands it, passing the
 * default captured at construction to getStringOrDefault.
 */
package app.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultStringGetter extends Lambda<String> implements Function1<String, String> {
    final String defaultValue;
    final PreferenceStore preferences;

    DefaultStringGetter(PreferenceStore preferencesWrapper, String defaultValue) {
        super(1);
        this.preferences = preferencesWrapper;
        this.defaultValue = defaultValue;
    }

    @Override
    public final String invoke(String it) {
        // Rejects a null key before the store is consulted.
        Intrinsics.checkNotNullParameter(it, "it");
        return preferences.getStringOrDefault(it, defaultValue);
    }
}
