/*
 * String preference bound to one key with no default, read through a StringGetter.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

public final class StringPreference extends Preference<String> {
    public StringPreference(PreferenceStore preferencesWrapper, String key) {
        super(preferencesWrapper, key, new StringGetter(preferencesWrapper));
        Intrinsics.checkNotNullParameter(preferencesWrapper, "preferencesWrapper");
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
