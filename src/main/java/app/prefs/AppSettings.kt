package app.prefs

import android.content.Context
import biz.i20.alridor.componentdsl.appContext

/**
 * App-wide settings in the "app_settings" preferences: the debug-info switch.
 */
object AppSettings : PreferenceStore(appContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)) {
    val debugInfo = booleanPref("debugInfo", false)
}
