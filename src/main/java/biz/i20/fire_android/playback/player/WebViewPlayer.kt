/*
 * Shows an arbitrary embed by putting the video URL in place of every ${EMBED} in a bundled HTML
 * asset; its control, suspend, resume and release overrides have empty bodies, so the page handles
 * playback itself.
 */
package biz.i20.fire_android.playback.player

import android.view.View
import android.webkit.WebView
import app.util.AppUtils

class WebViewPlayer(webView: WebView, videoUrl: String) : BasePlayer(webView, videoUrl, null, null) {
    override fun release() {
    }

    override val view: View
        get() = webView

    override fun pause() {
    }

    override fun play() {
    }

    override fun seekTo(millis: Long, allowSeekAhead: Boolean) {
    }

    override fun suspend() {
    }

    override fun resume() {
    }

    // A getter, since it is read while the base class is still being constructed
    protected open val embedAssetName: String
        get() = "webview_player_embed.html"

    override fun buildHtml(videoUrl: String): String {
        return AppUtils.instance.readAsset(webView.context, embedAssetName)
            .replace("\${EMBED}", videoUrl)
    }
}
