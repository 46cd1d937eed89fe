/*
 * Zero-argument function object that reads a BooleanPreferenceBase, whose get returns a Boolean
 * object, and turns a null result into false.
 */
package biz.i20.alridor.debug;

import app.prefs.BooleanPreferenceBase;
import app.prefs.Preference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BoolValueGetterOrFalse extends Lambda implements Function0 {
  final Preference preference;

  BoolValueGetterOrFalse(Preference preference) {
    super(0);
    this.preference = preference;
  }

  public final boolean getBooleanValueOrFalse() {
    Boolean value = ((BooleanPreferenceBase) this.preference).get();
    // A null result reads as false, so the switch row still has a definite state.
    return value != null ? value : false;
  }

  @Override
  public Object invoke() {
    return getBooleanValueOrFalse();
  }
}
