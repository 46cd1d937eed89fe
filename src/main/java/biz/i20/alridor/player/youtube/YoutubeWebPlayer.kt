/*
 * Plays a YouTube video in a WebView by loading an asset HTML page with the video id filled in,
 * then driving the page with JavaScript. Commands go out through runJavascript as javascript:
 * URLs. The page reports back by calling the methods exposed to it as "controller". A PLAYING
 * state starts a 100 ms timer in the page, whose time reports reach the playback-time listeners in
 * milliseconds; any other known state stops that timer.
 */
package biz.i20.alridor.player.youtube

import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import biz.i20.alridor.r.d.player.model.PlayerData
import biz.i20.fire_android.ui.YoutubeUriParser
import biz.i20.alridor.player.youtube.VideoPlayer.PlayerState
import app.util.AppUtils

class YoutubeWebPlayer(private val webView: WebView) : VideoPlayer {

    private val playbackTimeListeners = mutableListOf<((Long) -> Unit)>()
    private val readyListeners = mutableListOf<((PlayerData) -> Unit)>()
    private val integerListeners = mutableListOf<((Int) -> Unit)>()

    init {
        with(webView.settings) {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
        }
        // Every navigation the page attempts is cancelled by returning true and replaced with a
        // play command.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                playVideo()
                return true
            }
        }
        // Page script can call only the @JavascriptInterface methods below, through the global
        // controller object.
        webView.addJavascriptInterface(this, "controller")
    }


    private fun buildHtml(videoId: String): String {
        // The asset must contain the literal placeholder ${VIDEO_ID}; each occurrence is replaced
        // by the id.
        return AppUtils.instance.readAsset(webView.context, "youtube_player.html")
            .replace("\${VIDEO_ID}", videoId)
    }

    private fun runJavascript(script: String) {
        // Posting puts the call on the WebView's thread; this matters because the interface
        // callbacks below, such as onStateChanged, run on another thread.
        webView.post {
            webView.loadUrl("javascript:" + script)
        }
    }

    override fun loadVideo(videoUrl: String) {
        YoutubeUriParser.getYoutubeVideoId(videoUrl)?.let { videoId -> loadVideoById(videoId) }
    }

    fun loadVideoById(videoId: String) {
        val html = buildHtml(videoId)
        webView.loadData(html, "text/html", "UTF-8")
    }

    fun playVideo() {
        runJavascript("player.playVideo();")
    }

    fun startTimeTracking() {
        // Clearing first keeps at most one interval running when PLAYING is reported more than
        // once.
        stopTimeTracking()
        runJavascript("playerWatcher = setInterval(checkCurrentTime, 100);")
    }

    fun stopTimeTracking() {
        runJavascript("clearInterval(playerWatcher);")
    }

    @JavascriptInterface
    fun log(toLog: String?) {
        timber.log.Timber.v(toLog)
    }

    @JavascriptInterface
    fun onCurrentTimeChanged(currentTimeInSeconds: Double) {
        // Seconds are truncated to whole milliseconds, so 12.3456 becomes 12345.
        val currentTime = (currentTimeInSeconds * 1000).toLong()
        playbackTimeListeners.forEach {
            it.invoke(currentTime)
        }
    }

    @JavascriptInterface
    fun onPlayerError(errorCode: Int) {
        integerListeners.forEach {
            it.invoke(errorCode)
        }
    }

    @JavascriptInterface
    fun onPlayerReady(durationInSeconds: Double) {
        val playerData = PlayerData((durationInSeconds * 1000).toLong())
        readyListeners.forEach {
            it.invoke(playerData)
        }
        timber.log.Timber.v("Youtube player is ready, video duration == $durationInSeconds")
    }

    @JavascriptInterface
    fun onStateChanged(state: Int) {
        // Listeners get the raw code before it is mapped, in the same list that onPlayerError
        // feeds with error codes.
        integerListeners.forEach {
            it.invoke(state)
        }

        // Code 4, or any other unlisted value, gives null, and the timer is left as it is.
        val playerState = VideoPlayer.PlayerState.findByCode(state)
        playerState?.let {
            when (it) {
                PlayerState.PLAYING -> {
                    startTimeTracking()
                }
                PlayerState.NOT_STARTED,
                PlayerState.ENDED,
                PlayerState.PAUSED,
                PlayerState.BUFFERING,
                PlayerState.CUED -> {
                    stopTimeTracking()
                }
            }
        }

        timber.log.Timber.v("Youtube player's state is changed. State is $playerState")
    }
}
