/*
 * Handles a click on the fragment-created notification. It ignores any other action or a broadcast
 * without extras, saves the stream id, start time and message, and then opens the main screen.
 */
package biz.i20.alridor.ng.engine.component.createsynopsiscomponent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import biz.i20.alridor.session.ActivityNavigator

class FragmentCreatedNotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if(intent.action!= "ACTION_FRAGMENT_CREATED_NOTIFICATION_CLICKED") return
        val extras = intent.extras?:return
        val streamId = extras.getInt("EXTRA_STREAM_ID")
        val startTime = extras.getLong("EXTRA_START_TIME")
        val message = extras.getString("EXTRA_STREAM_MESSAGE")
        SynopsisPrefs.Companion.current.saveExtras(streamId,startTime,message)
        // The extras are saved before this check, so they stay saved even when no activity is on
        // top and nothing opens.
        val activity = ActivityNavigator.INSTANCE.topActivity ?: return
        ActivityNavigator.INSTANCE.openMainScreen(activity)
    }
}
