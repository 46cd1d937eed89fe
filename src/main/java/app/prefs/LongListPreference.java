/*
 * Long-list preference bound to one key and read through a LongListGetter; set writes the list
 * back through the store's put.
 */
package app.prefs;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LongListPreference extends Preference<List<Long>> {
    public LongListPreference(PreferenceStore preferencesWrapper, String key) {
        super(preferencesWrapper, key, new LongListGetter(preferencesWrapper));
        Intrinsics.checkNotNullParameter(preferencesWrapper, "preferencesWrapper");
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
