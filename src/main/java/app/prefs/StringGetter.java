/*
 * Reads a string from the store for the plain or override key that Preference passes in, through
 * getString, which takes no default.
 */
package app.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StringGetter extends Lambda<String> implements Function1<String, String> {
    final PreferenceStore preferences;

    StringGetter(PreferenceStore preferencesWrapper) {
        super(1);
        this.preferences = preferencesWrapper;
    }

    @Override
    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return preferences.getString(it);
    }
}
