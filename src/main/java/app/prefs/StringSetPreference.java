/*
 * String-set preference bound to one key and read through a StringSetGetter; set writes the set
 * back through the store's put.
 */
package app.prefs;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class StringSetPreference extends Preference<Set<String>> {
    public StringSetPreference(PreferenceStore preferencesWrapper, String key) {
        super(preferencesWrapper, key, new StringSetGetter(preferencesWrapper));
        Intrinsics.checkNotNullParameter(preferencesWrapper, "preferencesWrapper");
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
