/*
 * Typed view over one store key plus a shadow key formed by prefixing override_. Reads go through
 * a per-type getter function, which is applied to the override key when the store contains it and
 * to the plain key otherwise, while set writes only the plain key. getValue and setValue match
 * Kotlin's property-delegate signatures, so a preference can back a delegated property.
 */
package app.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public class Preference<T> {
    private final Function1<String, T> getter;
    private final String key;
    private final PreferenceStore preferences;

    public Preference(PreferenceStore preferencesWrapper, String key, Function1<? super String, ? extends T> getter) {
        Intrinsics.checkNotNullParameter(preferencesWrapper, "preferencesWrapper");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(getter, "getter");
        this.preferences = preferencesWrapper;
        this.key = key;
        this.getter = (Function1<String, T>) getter;
    }

    private final boolean hasOverride() {
        return preferences.contains(overrideKey());
    }

    private final String overrideKey() {
        return "override_" + key;
    }

    public final T get() {
        // With key "volume", a stored "override_volume" wins over "volume" until setOverride(null)
        // removes it.
        return hasOverride() ? this.getter.invoke(overrideKey()) : this.getter.invoke(key);
    }

    public final String getKey() {
        return key;
    }

    public final T getValue(Object obj, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return get();
    }

    public final void set(T t) {
        // Writes only the plain key, so while an override exists, get keeps returning the
        // override.
        preferences.put(key, t);
    }

    public final void setOverride(T t) {
        // A null override deletes the shadow key rather than storing null, which lets get fall
        // back to the plain key.
        if (t != null) {
            preferences.put(overrideKey(), t);
        } else {
            preferences.remove(overrideKey());
        }
    }

    public final void setValue(Object obj, KProperty<?> property, T t) {
        Intrinsics.checkNotNullParameter(property, "property");
        set(t);
    }
}
