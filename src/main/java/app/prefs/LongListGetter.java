/*
 * Reads a long list from the store for the plain or override key Preference passes in; unlike the
 * scalar getters, it supplies no default.
 */
package app.prefs;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LongListGetter extends Lambda<List<Long>> implements Function1<String, List<Long>> {
    final PreferenceStore preferences;

    LongListGetter(PreferenceStore preferencesWrapper) {
        super(1);
        this.preferences = preferencesWrapper;
    }

    @Override
    public final List<Long> invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return preferences.getLongList(it);
    }
}
