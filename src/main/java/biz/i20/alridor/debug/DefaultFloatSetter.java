package biz.i20.alridor.debug;

import app.prefs.FloatPreferenceDefault;
import app.prefs.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Sets the override of a float preference with a default from the typed text.
 */
final class DefaultFloatSetter extends Lambda implements Function1 {
  final Preference preference;

  DefaultFloatSetter(Preference preference) {
    super(1);
    this.preference = preference;
  }

  /**
   * The text is trimmed before parsing; an empty field or text that is not a number clears the override.
   */
  public final void setValue(String it) {
    ((FloatPreferenceDefault) this.preference)
        .setOverride(StringsKt.toFloatOrNull(StringsKt.trim(it).toString()));
  }

  @Override
  public Object invoke(Object p1) {
    this.setValue((String) p1);
    return Unit.INSTANCE;
  }
}
