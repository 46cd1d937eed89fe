/*
 * Drives a YouTube embed through the base WebView bridge: buildHtml fills a bundled template with
 * the video id and offsets, while play, pause and seek become calls on the page's player object
 * that executeJs queues until the page is ready. Suspend and resume simply pause and play.
 */
package biz.i20.fire_android.playback.player

import android.view.View
import android.webkit.WebView
import app.util.AppUtils
import biz.i20.fire_android.ui.YoutubeUriParser
import java.util.concurrent.TimeUnit

class YoutubePlayer(
    webView: WebView,
    videoUrl: String,
    startTimeSeconds: Long?,
    endTimeSeconds: Long?
) : BasePlayer(webView, videoUrl, startTimeSeconds, endTimeSeconds) {
    override fun release() {
    }

    override val view: View
        get() = webView

    override fun pause() {
        executeJs("player.pauseVideo();")
    }

    override fun play() {
        executeJs("player.playVideo();")
    }

    override fun seekTo(millis: Long, allowSeekAhead: Boolean) {
        // startTime 30 and millis 12500 give 42500 ms, sent as 42 s since toSeconds truncates.
        val positionWithStartOffset = millis + (startTime?.times(1000) ?: 0L)
        executeJs("player.seekTo(${TimeUnit.MILLISECONDS.toSeconds(positionWithStartOffset)}, $allowSeekAhead);")
    }

    override fun suspend() {
        pause()
    }

    override fun resume() {
        play()
    }


    // A getter, since it is read while the base class is still being constructed
    protected open val embedAssetName: String
        get() = "act_screen_youtube_initial_code.html"

    override fun buildHtml(videoUrl: String): String {
        val externalTemplate: String = AppUtils.instance.readAsset(webView.context, embedAssetName)
        val playerShouldStartOffset = startTime ?: 0L
        val playerShouldEndOffset = endTime ?: 0L
        // The !! throws when no video id can be parsed; END is start plus endTime, so 30 and 60
        // give 90, and no endTime makes END equal START.
        return externalTemplate.replace(
            "\${VIDEO_URL}",
            YoutubeUriParser.getYoutubeVideoId(videoUrl)!!
        )
            .replace("\${START}", playerShouldStartOffset.toString())
            .replace("\${END}", (playerShouldStartOffset + playerShouldEndOffset).toString())
    }
}
