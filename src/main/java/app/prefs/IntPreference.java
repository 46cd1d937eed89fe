package app.prefs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Int preference whose missing value reads as 0.
 */
public final class IntPreference extends Preference<Integer> {
    public IntPreference(PreferenceStore preferencesWrapper, String key) {
        super(preferencesWrapper, key, new IntGetter(preferencesWrapper));
        Intrinsics.checkNotNullParameter(preferencesWrapper, "preferencesWrapper");
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
