package biz.i20.alridor.debug;

import app.prefs.IntPreference;
import app.prefs.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Sets the override of an int preference from text typed in the sheet.
 */
final class IndexSetter extends Lambda implements Function1 {
    final Preference preference;

    IndexSetter(Preference preference) {
        super(1);
        this.preference = preference;
    }

    /**
     * Surrounding spaces are trimmed; an empty field or text that is not an integer clears the override.
     */
    public final void setValue(String it) {
        ((IntPreference) this.preference).setOverride(StringsKt.toIntOrNull(StringsKt.trim(it).toString()));
    }

    @Override
    public Object invoke(Object value) {
        this.setValue((String) value);
        return Unit.INSTANCE;
    }

}
