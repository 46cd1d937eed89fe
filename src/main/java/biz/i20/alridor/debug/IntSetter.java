package biz.i20.alridor.debug;

import app.prefs.DefaultIntPreference;
import app.prefs.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Sets the override of an int preference with a default from text typed in the sheet.
 */
final class IntSetter extends Lambda implements Function1 {
  final Preference preference;

  IntSetter(Preference preference) {
    super(1);
    this.preference = preference;
  }

  /**
   * The text is trimmed before parsing, so " 42 " gives 42; an empty field or text that is no int
   * clears the override, so the preference reads its stored value or default again.
   */
  public final void setValue(String it) {
    ((DefaultIntPreference) this.preference).setOverride(StringsKt.toIntOrNull(StringsKt.trim(it).toString()));
  }

  @Override
  public Object invoke(Object value) {
    this.setValue((String) value);
    return Unit.INSTANCE;
  }

}
