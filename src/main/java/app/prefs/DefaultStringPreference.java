/*
 * String preference bound to one key, whose reads go through a DefaultStringGetter holding the
 * given default.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultStringPreference extends Preference<String> {
    public DefaultStringPreference(PreferenceStore preferencesWrapper, String key, String defaultValue) {
        super(preferencesWrapper, key, new DefaultStringGetter(preferencesWrapper, defaultValue));
        Intrinsics.checkNotNullParameter(preferencesWrapper, "preferencesWrapper");
        Intrinsics.checkNotNullParameter(key, "key");
        // Unlike the key checks, this one is not repeated from Preference, whose constructor never
        // receives the default.
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
    }
}
