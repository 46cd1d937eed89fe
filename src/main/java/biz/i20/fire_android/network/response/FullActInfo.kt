/*
 * Bundles the data returned for one act: the act, its speaker, its data layers, a readiness flag
 * and two candidate videos. getCurrentVideo uses the act's content type to choose between the
 * plain video and the stream.
 */
package biz.i20.fire_android.network.response

import biz.i20.fire_android.model.LayerSet
import biz.i20.fire_android.model.Speaker
import biz.i20.fire_android.model.StreamItem
import biz.i20.fire_android.model.VideoInfo

import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName

class FullActInfo (

    @SerializedName("video")
    val video: VideoInfo? = null,

    @SerializedName("video_stream")
    private val videoStream: VideoInfo? = null,

    @SerializedName("speaker")
    private val speaker: Speaker? = null,

    @SerializedName("act_is_ready")
    val actIsReady: Boolean? = null,

    @SerializedName("act")
    val act: StreamItem = StreamItem(),

    @SerializedName("data_layers")
    private val dataLayers: LayerSet? = LayerSet()

) : BaseResponse() {

    /**
     * A VIDEO_STREAM act returns videoStream, and any other content type returns video. Either
     * result can be null when its key was missing from the JSON.
     */
    fun getCurrentVideo() = when(act.contentType) {
        StreamItem.ContentType.VIDEO_STREAM -> videoStream
        else -> video
    }

}
