/*
 * Float-typed Preference whose no-argument constructor hands null store, key and getter to
 * Preference.
 */
package app.prefs;

public final class FloatPreferenceBase extends Preference<Float> {
    protected FloatPreferenceBase() {
        super(null, null, null);
    }
}
