/*
 * Hosts a video page in a WebView: it loads HTML built by the subclass, exposes itself to page
 * scripts as "controller", and turns the page's callbacks into state, position, error and ready
 * events. Scripts passed to executeJs queue until onPlayerReady sets the ready flag and notifies
 * stateListeners, whose listener from init flushes the queue. State codes from the page become
 * VideoPlayback.PlayerState values, pushed to a BehaviorSubject and used to start or stop a 100 ms
 * script timer that reports current time. The ready flag and queue share one lock.
 */
package biz.i20.fire_android.playback.player

import android.os.Build
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.util.AttributeDimensionReader
import biz.i20.fire_android.act.player.PlayerData
import biz.i20.fire_android.act.player.VideoQuality
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class BasePlayer(
    protected val webView: WebView,
    videoUrl: String,
    startTimeSeconds: Long?,
    endTimeSeconds: Long?
) : PlayerBase(startTimeSeconds, endTimeSeconds) {

    /**
     * BehaviorSubject replays the latest state to each new subscriber; hide() keeps callers from
     * pushing states.
     */
    private val stateSubject = BehaviorSubject.create<VideoPlayback.PlayerState>()

    override val stateObservable: Observable<VideoPlayback.PlayerState>
        get() = stateSubject.hide()

    private var ready = false
    private val pendingScripts = mutableListOf<String>()

    companion object PlayerStateLookup {
        // Returns null for codes with no matching PlayerState.
        private fun findState(state: Int): VideoPlayback.PlayerState? {
            return VideoPlayback.PlayerState.values().firstOrNull { it.stateCode == state }
        }
    }


    init {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        if (Build.VERSION.SDK_INT >= 17) {
            settings.mediaPlaybackRequiresUserGesture = false
        }
        // Every navigation the page attempts is cancelled by returning true and turned into a
        // play() call instead.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (Build.VERSION.SDK_INT < 17) {
                    AttributeDimensionReader.configure(webView)
                }
                play()
                return true
            }
        }
        webView.webChromeClient = WebChromeClient()
        webView.addJavascriptInterface(this, "controller")

        // buildHtml runs here, during base construction, before any subclass property with a
        // backing field is initialised.
        webView.loadData(buildHtml(videoUrl), "text/html", "UTF-8")

        // Scripts queued before the player became ready are run once it is
        stateListeners.add { _ ->
            synchronized(pendingScripts) {
                // Runs after onPlayerReady has set ready, so each executeJs here posts at once
                // instead of adding to the list being iterated.
                pendingScripts.forEach {
                    executeJs(it)
                }
                pendingScripts.clear()
            }
        }
    }

    protected abstract fun buildHtml(videoUrl: String): String

    override fun startTimeTracking() {
        // Clearing first keeps repeated PLAYING states from stacking several intervals.
        stopTimeTracking()
        // checkCurrentTime and playerWatcher must exist in the loaded page.
        executeJs("playerWatcher = setInterval(checkCurrentTime, 100);")
    }

    override fun stopTimeTracking() {
        executeJs("clearInterval(playerWatcher);")
    }

    @JavascriptInterface
    fun log(toLog: String?) {
        timber.log.Timber.v(toLog)
    }

    @JavascriptInterface
    fun onCurrentTimeChanged(currentTimeInSecondsFromPlayer: Double) {
        // Positions are relative to the clip start: startTime 30 and a player time of 45.5 give
        // 15.5 s, reported as 15500 ms.
        val interpretedSeconds = currentTimeInSecondsFromPlayer - (startTime ?: 0L).toDouble()
        val itemPositionMillis = (interpretedSeconds * 1000).toLong()
        positionListeners.forEach { it(itemPositionMillis) }
    }

    @JavascriptInterface
    fun onPlayerError(errorCode: Int) {
        errorListeners.forEach { it(errorCode) }
    }

    @JavascriptInterface
    fun onPlayerReady(durationInSecondsFromPlayer: Double) {
        // An endTime overrides the page's duration, so endTime 90 yields PlayerData(90000).
        val durationSeconds = endTime?.toDouble() ?: durationInSecondsFromPlayer
        val videoDuration = durationSeconds * 1000 //Convert seconds into milliseconds
        val playerData = PlayerData(videoDuration.toLong())
        // Setting the flag under the lock means a concurrent executeJs either queues before the
        // flush or posts directly.
        synchronized(pendingScripts) {
            ready = true
        }
        stateListeners.forEach { it(playerData) }
        timber.log.Timber.v("Youtube player is ready, video duration == $durationSeconds")
    }

    @JavascriptInterface
    fun onStateChanged(state: Int) {
        // Throws for a code with no matching PlayerState.
        val foundState = findState(state)!!
        stateSubject.onNext(foundState)

        when (foundState) {
            VideoPlayback.PlayerState.PLAYING -> {
                startTimeTracking()
            }
            VideoPlayback.PlayerState.NOT_STARTED,
            VideoPlayback.PlayerState.ENDED,
            VideoPlayback.PlayerState.PAUSED,
            VideoPlayback.PlayerState.BUFFERING,
            VideoPlayback.PlayerState.CUED -> {
                stopTimeTracking()
            }
            else -> Unit
        }

        timber.log.Timber.v("Youtube player's state is changed. State is $foundState")
    }

    @JavascriptInterface
    @Suppress("unused")
    fun onVideoQualities(qualities: Array<String>) {
        if (qualities.isNotEmpty()) {
            val allValues = VideoQuality.values()
                .filter { qualities.contains(it.qualityValue) }
                .map { it.qualityName }
        }
    }

    /**
     * JavaScript interface calls arrive off the main thread, so the script is posted to the
     * WebView's thread before loadUrl runs it.
     */
    fun executeJs(js: String) {
        synchronized(pendingScripts) {
            if (!ready) {
                pendingScripts.add(js)
            } else {
                webView.post {
                    webView.loadUrl("javascript:$js")
                }
            }
        }
    }
}

/** Before API 17 a WebView starts media only after a touch: one tap is sent to it. */
private fun AttributeDimensionReader.configure(webView: WebView) {
    val now = SystemClock.uptimeMillis()
    // Down and up at the same instant at the view's top-left corner form one tap.
    webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
}
