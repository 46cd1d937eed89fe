/*
 * Stores one debug flag under the key IS_DEBUG in the "debug" shared preferences file, opened in
 * private mode (0); the flag reads as false until it is set.
 */
package biz.i20.alridor.session;

import app.prefs.PreferenceStore;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;

public final class DebugPrefs extends PreferenceStore {
    public static final DebugPrefs INSTANCE = new DebugPrefs();

    private DebugPrefs() {
        super(ZalveroViewsKt.appContext().getSharedPreferences("debug", 0));
    }

    public final boolean isDebug() {
        return getBool("IS_DEBUG", false);
    }

    public final void setDebug(boolean z) {
        put("IS_DEBUG", Boolean.valueOf(z));
    }
}
