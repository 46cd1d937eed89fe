/*
 * On any broadcast it receives, turns on the debug preference and then restarts the app; it never
 * reads the intent.
 */
package biz.i20.alridor.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.session.DebugPrefs

class ZalveroDebugSecretCodeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        DebugPrefs.INSTANCE.setDebug(true)
        ActivityNavigator.INSTANCE.restartApp()
    }
}
