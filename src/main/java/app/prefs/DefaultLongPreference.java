/*
 * Long preference bound to one key, whose reads go through a DefaultLongGetter carrying the given
 * default.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultLongPreference extends Preference<Long> {
    public DefaultLongPreference(PreferenceStore preferencesWrapper, String key, long defaultValue) {
        super(preferencesWrapper, key, new DefaultLongGetter(preferencesWrapper, defaultValue));
        // These repeat the non-null checks that Preference's constructor has already run.
        Intrinsics.checkNotNullParameter(preferencesWrapper, "preferencesWrapper");
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
