/*
 * One-argument function object that writes a boolean as a BooleanPreferenceBase override, always
 * true or false; DebugSheet pairs it with BoolValueGetterOrFalse for switch rows.
 */
package biz.i20.alridor.debug;

import app.prefs.BooleanPreferenceBase;
import app.prefs.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NullableBoolSetter extends Lambda implements Function1 {
  final Preference preference;

  NullableBoolSetter(Preference preference) {
    super(1);
    this.preference = preference;
  }

  public final void setValue(boolean it) {
    ((BooleanPreferenceBase) this.preference).setOverride(it);
  }

  @Override
  public Object invoke(Object p1) {
    this.setValue((Boolean) p1);
    return Unit.INSTANCE;
  }

}
