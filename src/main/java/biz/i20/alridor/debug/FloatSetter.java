package biz.i20.alridor.debug;

import app.prefs.FloatPreferenceBase;
import app.prefs.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Sets the override of a float preference from text typed in the sheet.
 */
final class FloatSetter extends Lambda implements Function1 {
  final Preference preference;

  FloatSetter(Preference preference) {
    super(1);
    this.preference = preference;
  }

  /**
   * The text is trimmed before parsing, so " 1.5 " gives 1.5; an empty field or invalid text clears
   * the override.
   */
  public final void setValue(String it) {
    ((FloatPreferenceBase) this.preference).setOverride(StringsKt.toFloatOrNull(StringsKt.trim(it).toString()));
  }

  @Override
  public Object invoke(Object value) {
    this.setValue((String) value);
    return Unit.INSTANCE;
  }
}
