/*
 * Tracks whether the whole app process is in the foreground and notifies registered listeners of
 * each change. getOrCreate builds a single instance and subscribes it to ProcessLifecycleOwner,
 * whose ON_START and ON_STOP events drive onMoveToForeground and onMoveToBackground. Both update
 * inForeground before calling listeners. The first start after creation is not reported; only
 * starts that follow a stop are.
 */
package biz.i20.alridor.util

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import biz.i20.alridor.componentdsl.getApp
import java.util.concurrent.CopyOnWriteArrayList

/**
 *Listens to the app go into foreground and background
 */
class Foreground(app: Application) : LifecycleObserver {

    /**
     * Copy-on-write lets a listener register another listener during a notification loop without a
     * ConcurrentModificationException; the loop keeps the list as it was when it began.
     */
    private val listeners =
        CopyOnWriteArrayList<ForegroundListener>()
    private var inForeground = false

    private var wasBackgrounded = false



    /**
     *Registers a listener to app foreground and background state
     */
    fun addListener(listener: ForegroundListener) {
        listeners.add(listener)
    }

    /**
     *Whether the app runs in background
     */
    fun isBackground() = !inForeground

    /**
     *Whether the app runs in foreground
     */
    fun isForeground() = inForeground

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        wasBackgrounded = true
        inForeground = false
        timber.log.Timber.i("went background")
        for (listener in listeners) {
            // Each listener is guarded on its own, so one that throws is logged and the rest are
            // still called.
            try {
                listener.onBackground()
            } catch (e: Exception) {
                timber.log.Timber.e(e, "Listener threw exception!")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        inForeground = true
        timber.log.Timber.i("went foreground")
        // Do nothing for first start
        if (!wasBackgrounded) return
        for (listener in listeners) {
            try {
                listener.onForeground()
            } catch (e: Exception) {
                timber.log.Timber.e(e, "Listener threw exception!")
            }
        }
    }

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }

    companion object {
        private val TAG = Foreground::class.java.name

        private var instance: Foreground? = null

        fun initialize(): Foreground {
            val app = getApp().getApplication()
            return getOrCreate(app)
        }

        /**
         * Reuses the stored instance when one exists, so the observer is added to the process
         * lifecycle only once.
         */
        fun getOrCreate(application: Application) = instance ?: Foreground(application).also {
            instance = it
            ProcessLifecycleOwner.get()
                .lifecycle
                .addObserver(it)
        }
    }


}
