package biz.i20.alridor.ng.engine.component.createsynopsiscomponent

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import biz.i20.alridor.componentdsl.getAppContext

/** How long after the app leaves the foreground the reminder to save the fragment shows. */
private const val FRAGMENT_NOTIFICATION_DELAY_SECONDS = 60L

object FragmentCreatedAlarm {
/**
 * Only the most recent scheduled alarm is tracked; cancelAlarm can cancel only that one.
 */
private var pendingIntent: PendingIntent? = null
private val alarmManager = getAppContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager

fun cancelAlarm() {
    pendingIntent?.let {
        alarmManager.cancel(it)
    }
    pendingIntent = null
}

fun scheduleAlarm(streamId:Int,startTime:Long,streamMessage: String) {
    val ctx = getAppContext()

    val alarmIntent = Intent(ctx, FragmentCreatedReceiver::class.java)
    alarmIntent.action = "ACTION_FRAGMENT_CREATED"
    alarmIntent.putExtra("EXTRA_STREAM_ID",streamId)
    alarmIntent.putExtra("EXTRA_START_TIME",startTime)
    alarmIntent.putExtra("EXTRA_STREAM_MESSAGE",streamMessage)
    // Request code 0 with the same intent target: the update flag puts this recording's extras
    // into the earlier alarm's PendingIntent.
    pendingIntent = PendingIntent.getBroadcast(ctx, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    // The delay constant is in seconds, hence the factor of 1000 to reach epoch milliseconds.
    val alarmTime = System.currentTimeMillis() + FRAGMENT_NOTIFICATION_DELAY_SECONDS * 1000

    // RTC does not wake the device; the alarm fires once it is next awake.
    alarmManager.set(
        AlarmManager.RTC,
        alarmTime,
        pendingIntent!!
    )
}
}
