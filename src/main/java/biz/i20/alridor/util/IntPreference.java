/*
 * Base for a preference that holds a single int under the key "value" in the SharedPreferences
 * handed to the constructor; subclasses choose the file.
 */
package biz.i20.alridor.util;

import android.content.SharedPreferences;

import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;

public abstract class IntPreference extends PreferenceStore {
    public IntPreference(SharedPreferences prefs) {
        super(prefs);
    }

    public final int getValue(){
        return PreferenceAccessor.PreferenceAccessorDefaults.getInt(this,
                "value", 0, 2, null);
    }

    public final void setValue(int value){
        put("value", value);
    }
}
