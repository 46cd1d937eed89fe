/*
 * Zero-argument function object that returns a StringPreference's current value as is, shown in a
 * text row and compared against edits.
 */
package biz.i20.alridor.debug;

import app.prefs.Preference;
import app.prefs.StringPreference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullableTextValueGetter extends Lambda<String> implements Function0<String> {
  final Preference preference;

  NullableTextValueGetter(Preference preference) {
    super(0);
    this.preference = preference;
  }

  @Override
  public final String invoke() {
    return ((StringPreference) this.preference).get();
  }

}
