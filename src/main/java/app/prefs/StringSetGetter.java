/*
 * Reads a string set from the store for the plain or override key Preference passes in; unlike the
 * scalar getters, it supplies no default.
 */
package app.prefs;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StringSetGetter extends Lambda<Set<String>> implements Function1<String, Set<String>> {
    final PreferenceStore preferences;

    StringSetGetter(PreferenceStore preferencesWrapper) {
        super(1);
        this.preferences = preferencesWrapper;
    }

    @Override
    public final Set<String> invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return preferences.getStringSet(it);
    }
}
