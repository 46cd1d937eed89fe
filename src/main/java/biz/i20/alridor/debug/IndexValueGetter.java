/*
 * Zero-argument function object that returns an IntPreference's current value as decimal text, so
 * 7 gives "7", for the numeric row paired with IndexSetter.
 */
package biz.i20.alridor.debug;

import app.prefs.IntPreference;
import app.prefs.Preference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IndexValueGetter extends Lambda<String> implements Function0<String> {
    final Preference preference;

    IndexValueGetter(Preference preference) {
        super(0);
        this.preference = preference;
    }

    @Override
    public final String invoke() {
        return String.valueOf(((IntPreference) this.preference).get());
    }

}
