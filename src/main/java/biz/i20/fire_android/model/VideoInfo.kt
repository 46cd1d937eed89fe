/*
 * Describes one video or stream read from JSON and records which provider serves it. Provider keys
 * map to the nested enum through each constant's JSON string. getProvider resolves a single
 * provider from the two provider fields. items carries no annotation, so Gson matches it by its
 * field name.
 */
package biz.i20.fire_android.model

import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName
import player.core.VideoItem

class VideoInfo (

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("data_layer_id")
    private val dataLayerId: Int = 0,

    @SerializedName("length")
    private val length: Int = 0,

    @SerializedName("url")
    var url: String = "",

    @SerializedName("thumbnail")
    private val thumbnail: String = "",

    @SerializedName("thumbnail_width")
    private val thumbnailWidth: Int = 0,

    @SerializedName("thumbnail_height")
    private val thumbnailHeight: String = "",

    @SerializedName("video_provider_id")
    private val videoProviderId: VideoProvider? = null,

    @SerializedName("stream_provider_id")
    var streamProviderId: VideoProvider? = null,

    var items: List<VideoItem>? = null

) : BaseResponse() {

    /**
     * Each constant stores its JSON string, and toString returns that string instead of the
     * constant name.
     */
    enum class VideoProvider(private val provider: String) {
        @SerializedName("video_youtube")
        VIDEO_YOUTUBE("video_youtube"),
        @SerializedName("stream_youtube")
        STREAM_YOUTUBE("stream_youtube"),
        @SerializedName("video_vimeo")
        VIDEO_VIMEO("video_vimeo"),
        @SerializedName("video_wowza")
        VIDEO_WOWZA("video_wowza"),
        @SerializedName("stream_wowza")
        STREAM_WOWZA("stream_wowza"),
        /**
         * This constant has no SerializedName, so Gson matches it only by the name GOOGLE_DISC.
         * toString still returns google_disk.
         */
        GOOGLE_DISC("google_disk");

        override fun toString(): String {
            return provider
        }
    }

    /**
     * Prefers videoProviderId and falls back to streamProviderId. For example, JSON containing
     * only stream_provider_id "stream_wowza" yields STREAM_WOWZA, and JSON with neither key yields
     * null.
     */
    fun getProvider() = videoProviderId ?: streamProviderId

}
