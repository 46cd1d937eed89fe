/*
 * Zero-argument function object that returns a FloatPreferenceDefault's current value as text
 * through String.valueOf, so 1.5 shows as "1.5" in a numeric row.
 */
package biz.i20.alridor.debug;

import app.prefs.FloatPreferenceDefault;
import app.prefs.Preference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultFloatValueGetter extends Lambda<String> implements Function0<String> {
  final Preference preference;

  DefaultFloatValueGetter(Preference preference) {
    super(0);
    this.preference = preference;
  }

  @Override
  public final String invoke() {
    return String.valueOf(((FloatPreferenceDefault) this.preference).get());
  }

}
