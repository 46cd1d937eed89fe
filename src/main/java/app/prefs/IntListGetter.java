/*
 * Reads an int list from the store for the plain or override key Preference passes in; unlike the
 * scalar getters, it supplies no default.
 */
package app.prefs;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IntListGetter extends Lambda<List<Integer>> implements Function1<String, List<Integer>> {
    final PreferenceStore preferences;

    IntListGetter(PreferenceStore preferencesWrapper) {
        super(1);
        this.preferences = preferencesWrapper;
    }

    @Override
    public final List<Integer> invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return preferences.getIntList(it);
    }
}
