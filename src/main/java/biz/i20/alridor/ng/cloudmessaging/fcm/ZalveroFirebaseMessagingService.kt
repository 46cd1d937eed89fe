/*
 * Handles incoming FCM messages when push notifications are enabled in settings. Each message is
 * parsed into a notification and offered to the visible screen first. A system notification is
 * posted only if that screen does not consume it. The init block makes sure a session exists
 * before any message arrives.
 */
package biz.i20.alridor.ng.cloudmessaging.fcm

import biz.i20.alridor.application.ZalveroApplication
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.session.SessionManager
import biz.i20.alridor.push.PushParser
import biz.i20.alridor.push.PushUtils
import biz.i20.alridor.settings.SettingsPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class ZalveroFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Read once when the service is constructed, while the enabled flag is checked again for every
     * message.
     */
    private val settings : SettingsPreferences = ZalveroApplication.Companion.storage


    init {
        SessionManager.Companion.getOrCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val intent = remoteMessage.toIntent()
        Timber.d("FCM Push obtained ${intent.extras}")
        if (settings.isPushNotificationsEnabled()) {
            // If parsing returns null, the message is dropped without any notification.
            PushParser.factory.fromRemoteMessage(remoteMessage)?.let { notification ->
                // The visible screen may consume the push instead of showing a system notification
                val activeScreen = ActivityNavigator.INSTANCE.currentScreen
                // With no current screen, the push counts as not intercepted, so the system
                // notification is shown.
                val intercepted = activeScreen?.handlePushController(notification) ?: false
                Timber.d("FCM Push intercepted=$intercepted")

                if (!intercepted) {
                    val builtNotification = notification.buildNotification(this)
                    PushUtils.showNotification(this, builtNotification)
                }

            }
        }

    }


}
