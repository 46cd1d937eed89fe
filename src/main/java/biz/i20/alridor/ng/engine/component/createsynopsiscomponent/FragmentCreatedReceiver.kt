package biz.i20.alridor.ng.engine.component.createsynopsiscomponent

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import biz.alridor.ids.DrawableIds
import biz.alridor.ids.StringIds

class FragmentCreatedReceiver : BroadcastReceiver() {

    private fun showNotification(ctx: Context, operation: PendingIntent, largeIcon: Bitmap) {
        val mBuilder = NotificationCompat.Builder( ctx,"fragment_created")
            .apply {
                setLargeIcon(largeIcon)
                setSmallIcon(DrawableIds.small_bm_notification_icon)
                setContentTitle(ctx.getString(StringIds.your_fragment_created))
                setContentText(ctx.getString(StringIds.click_to_save_fragment))
                setContentIntent(operation)
                // The notification is dismissed when tapped.
                setAutoCancel(true)
            }
        val notificationManager =
            ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A fixed id of 1 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(1, mBuilder.build())
    }

    override fun onReceive(ctx: Context, intent: Intent) {
        if(intent.action!= "ACTION_FRAGMENT_CREATED") return
        val clickReceiver = Intent(ctx,FragmentCreatedNotificationClickReceiver::class.java)
        clickReceiver.action = "ACTION_FRAGMENT_CREATED_NOTIFICATION_CLICKED"
        // The alarm's stream extras are copied onto the click intent so the click receiver gets
        // the same id, start time and message.
        intent.extras?.let { clickReceiver.putExtras(it) }
        // Request code 0 with the same action and target resolves to one shared PendingIntent; the
        // update flag gives it this alarm's extras.
        val operation = PendingIntent.getBroadcast(ctx, 0, clickReceiver, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // An app icon that cannot be decoded to a bitmap, for example a vector drawable, is drawn
        // onto a new bitmap instead.
        val bitmap = BitmapFactory.decodeResource(ctx.resources,ctx.applicationInfo.icon)
            ?: ctx.applicationInfo.loadIcon(ctx.packageManager).toBitmap()
        showNotification(ctx,operation, bitmap)
    }
}
