/*
 * One-argument function object that stores the field's text as a DefaultStringPreference override
 * without trimming or parsing, so " a " keeps its spaces; DebugSheet pairs it with
 * TextValueGetter.
 */
package biz.i20.alridor.debug;

import app.prefs.DefaultStringPreference;
import app.prefs.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TextSetter extends Lambda implements Function1 {
  final Preference preference;
  TextSetter(Preference preference) {
    super(1);
    this.preference = preference;
  }

  public final void setValue(String it) {
    ((DefaultStringPreference) this.preference).setOverride(it);
  }

  @Override
  public Object invoke(Object value) {
    this.setValue((String) value);
    return Unit.INSTANCE;
  }
}
