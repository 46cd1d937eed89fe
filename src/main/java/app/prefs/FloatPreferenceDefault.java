/*
 * Float-typed Preference whose no-argument constructor hands null store, key and getter to
 * Preference.
 */
package app.prefs;

public final class FloatPreferenceDefault extends Preference<Float> {
    protected FloatPreferenceDefault() {
        super(null, null, null);
    }
}
