/*
 * Boolean preference bound to one key, whose reads go through a BooleanGetter carrying the given
 * default.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanPreference extends Preference<Boolean> {
    public BooleanPreference(PreferenceStore preferencesWrapper, String key, boolean defaultValue) {
        super(preferencesWrapper, key, new BooleanGetter(preferencesWrapper, defaultValue));
        // These repeat the non-null checks that Preference's constructor has already run.
        Intrinsics.checkNotNullParameter(preferencesWrapper, "preferencesWrapper");
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
