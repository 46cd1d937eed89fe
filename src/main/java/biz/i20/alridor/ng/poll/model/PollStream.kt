package biz.i20.alridor.ng.poll.model

import com.google.gson.annotations.SerializedName

/**
 * One stream of the streams info answer (GET content/streams/info), as PollStreams lists them.
 */
class PollStream(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("status") val status: PollStatus? = null,
    @SerializedName("show_video_stream") val isShowVideoStream: Boolean = false,
    @SerializedName("title") val title: String = ""
) {
    /** The serialized names are the server's status values, as the media box streams use them. */
    enum class PollStatus {
        @SerializedName("awaiting")
        AWAITING,

        @SerializedName("streaming")
        STREAMING,

        @SerializedName("finished")
        FINISHED
    }
}
