package app.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IntGetter extends Lambda<Integer> implements Function1<String, Integer> {
    final PreferenceStore preferences;

    IntGetter(PreferenceStore preferencesWrapper) {
        super(1);
        this.preferences = preferencesWrapper;
    }

    @Override
    public final Integer invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A missing key reads as null (the callers' "not known yet"); mask 2 marks defaultValue as omitted.
        if (!preferences.contains(it)) return null;
        return PreferenceAccessor.PreferenceAccessorDefaults.getInt(preferences, it, 0, 2, null);
    }
}
