/*
 * Zero-argument function object that reads a BooleanPreference's current value and returns it
 * boxed; DebugSheet pairs it with BoolSetter to drive a switch row.
 */
package biz.i20.alridor.debug;

import app.prefs.BooleanPreference;
import app.prefs.Preference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BoolValueGetter extends Lambda implements Function0 {
    final Preference preference;

    BoolValueGetter(Preference preference) {
        super(0);
        this.preference = preference;
    }

    public final boolean getBooleanValue() {
        return ((BooleanPreference) this.preference).get();
    }

    @Override
    public Object invoke() {
        return getBooleanValue();
    }
}
