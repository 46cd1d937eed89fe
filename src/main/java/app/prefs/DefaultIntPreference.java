/*
 * Int preference bound to one key, whose reads go through a DefaultIntGetter carrying the given
 * default.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultIntPreference extends Preference<Integer> {
    public DefaultIntPreference(PreferenceStore preferencesWrapper, String key, int defaultValue) {
        super(preferencesWrapper, key, new DefaultIntGetter(preferencesWrapper, defaultValue));
        // These repeat the non-null checks that Preference's constructor has already run.
        Intrinsics.checkNotNullParameter(preferencesWrapper, "preferencesWrapper");
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
