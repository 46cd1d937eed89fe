/*
 * Int-list preference bound to one key and read through an IntListGetter; set writes the list back
 * through the store's put.
 */
package app.prefs;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IntListPreference extends Preference<List<Integer>> {
    public IntListPreference(PreferenceStore preferencesWrapper, String key) {
        super(preferencesWrapper, key, new IntListGetter(preferencesWrapper));
        Intrinsics.checkNotNullParameter(preferencesWrapper, "preferencesWrapper");
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
