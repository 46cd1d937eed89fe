package app.prefs

import android.content.Context
import biz.i20.alridor.componentdsl.appContext

/**
 * App-wide settings in the "app_settings" preferences: the signed-in user's id and the debug-info switch.
 */
object AppSettings : PreferenceStore(appContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)) {
    val currentUserId = intPref("currentUserId", 0)
    val debugInfo = booleanPref("debugInfo", false)
}
