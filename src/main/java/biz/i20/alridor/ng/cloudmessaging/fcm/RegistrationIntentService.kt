/*
 * Fetches the push token on a background IntentService, which is launched through a companion
 * start() that first asks ActivityManager whether the service is already running. Control runs
 * from start() to isServiceRunning(), then startService(), then onHandleIntent(), which delegates
 * the work to FcmTokenRegistrar.INSTANCE.
 */
package biz.i20.alridor.ng.cloudmessaging.fcm

import android.app.ActivityManager
import android.app.IntentService
import android.app.Service
import android.content.Context
import android.content.Intent
import biz.i20.alridor.componentdsl.getAppContext
import timber.log.Timber

class RegistrationIntentService : IntentService("RegIntentService") {


    override fun onHandleIntent(intent: Intent?) {
        FcmTokenRegistrar.INSTANCE.fetchPushToken()
    }

    companion object {

        /**
         * Compares fully qualified class names against every running service that ActivityManager
         * reports; a null list yields false.
         */
        private fun isServiceRunning(ctx: Context, serviceClass: Class<out Service>) : Boolean {
            val manager : ActivityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE)
                as ActivityManager

            manager.getRunningServices(Integer.MAX_VALUE)?.apply {
                val serviceClasses = this.map { it.service.className }
                return serviceClasses.contains(serviceClass.name)
            }

            return false
        }

        /**
         * Defaults to the application context, and skips the start while an instance is running,
         * so a second token fetch is not queued.
         */
        fun start(ctx: Context = getAppContext()) {
            if (!isServiceRunning(ctx, RegistrationIntentService::class.java)) {
                Timber.d("Starting ${RegistrationIntentService::class.java.simpleName}")
                ctx.startService(Intent(ctx, RegistrationIntentService::class.java))
            }
        }
    }
}
