/*
 * One-argument function object that writes a boolean as a BooleanPreference override; DebugSheet
 * pairs it with BoolValueGetter for switch rows.
 */
package biz.i20.alridor.debug;

import app.prefs.BooleanPreference;
import app.prefs.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BoolSetter extends Lambda implements Function1 {
    final Preference preference;

    BoolSetter(Preference preference) {
        super(1);
        this.preference = preference;
    }

    public final void setValue(boolean it) {
        ((BooleanPreference) this.preference).setOverride(it);
    }

    @Override
    public Object invoke(Object value) {
        // The argument is unboxed, so it must be a non-null Boolean.
        this.setValue((Boolean) value);
        return Unit.INSTANCE;
    }

}
