/*
 * Zero-argument function object that returns a DefaultStringPreference's current value unchanged,
 * used as a text row's content and compared against edits.
 */
package biz.i20.alridor.debug;

import app.prefs.DefaultStringPreference;
import app.prefs.Preference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TextValueGetter extends Lambda<String> implements Function0<String> {
  final Preference preference;

  TextValueGetter(Preference preference) {
    super(0);
    this.preference = preference;
  }

  @Override
  public final String invoke() {
    return ((DefaultStringPreference) this.preference).get();
  }

}
