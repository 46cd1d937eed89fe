/*
 * Boolean-typed Preference whose no-argument constructor hands null store, key and getter to
 * Preference.
 */
package app.prefs;

public final class BooleanPreferenceBase extends Preference<Boolean> {
    protected BooleanPreferenceBase() {
        super(null, null, null);
    }
}
