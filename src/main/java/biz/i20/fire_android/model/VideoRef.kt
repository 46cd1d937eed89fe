/*
 * Maps the video_id key to an optional id, which is null when absent.
 */
package biz.i20.fire_android.model

import com.google.gson.annotations.SerializedName

class VideoRef (
    @SerializedName("video_id")
    val videoId: Int? = null
)
