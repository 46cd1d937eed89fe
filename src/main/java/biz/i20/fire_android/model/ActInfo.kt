package biz.i20.fire_android.model

import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName

class ActInfo (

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
     * Only the VIDEO_STREAM content type selects videoStream; every other type, including an
     * unknown one, falls back to video, and either may be null.
     */
    fun getCurrentVideo() = when(act.contentType) {
        StreamItem.ContentType.VIDEO_STREAM -> videoStream
        else -> video
    }

}
