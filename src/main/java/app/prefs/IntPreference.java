package app.prefs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Int preference whose missing value reads as null (not known yet).
 */
public final class IntPreference extends Preference<Integer> {
    public IntPreference(PreferenceStore preferencesWrapper, String key) {
        super(preferencesWrapper, key, new IntGetter(preferencesWrapper));
        Intrinsics.checkNotNullParameter(preferencesWrapper, "preferencesWrapper");
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
