/*
 * One-argument function object that passes the given text, untrimmed and unparsed, as the override
 * of a StringPreference; DebugSheet pairs it with NullableTextValueGetter for text rows.
 */
package biz.i20.alridor.debug;

import app.prefs.Preference;
import app.prefs.StringPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NullableTextSetter extends Lambda implements Function1 {
  final Preference preference;

  NullableTextSetter(Preference preference) {
    super(1);
    this.preference = preference;
  }

  public final void setValue(String it) {
    ((StringPreference) this.preference).setOverride(it);
  }

  @Override
  public Object invoke(Object p1) {
    this.setValue((String) p1);
    return Unit.INSTANCE;
  }

}
