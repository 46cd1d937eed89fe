/*
 * Zero-argument function object that unboxes a DefaultIntPreference's value with intValue and
 * returns decimal text, so 42 shows as "42"; DebugSheet pairs it with IntSetter.
 */
package biz.i20.alridor.debug;

import app.prefs.DefaultIntPreference;
import app.prefs.Preference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IntValueGetter extends Lambda<String> implements Function0<String> {
  final Preference preference;

  IntValueGetter(Preference preference) {
    super(0);
    this.preference = preference;
  }

  @Override
  public final String invoke() {
    return String.valueOf(((DefaultIntPreference) this.preference).get().intValue());
  }

}
