/*
 * Zero-argument function object that unboxes a FloatPreferenceBase's value with floatValue and
 * returns it as text, so 2 shows as "2.0"; the value must be non-null.
 */
package biz.i20.alridor.debug;

import app.prefs.FloatPreferenceBase;
import app.prefs.Preference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FloatValueGetter extends Lambda<String> implements Function0<String> {
  final Preference preference;

  FloatValueGetter(Preference preference) {
    super(0);
    this.preference = preference;
  }

  @Override
  public final String invoke() {
    return String.valueOf(((FloatPreferenceBase) this.preference).get().floatValue());
  }

}
