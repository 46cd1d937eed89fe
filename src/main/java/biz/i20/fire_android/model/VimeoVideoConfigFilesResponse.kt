package biz.i20.fire_android.model

import android.os.Parcelable
import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The fields are non-null in Kotlin, but Gson can still leave them null when keys are missing.
 */
@Parcelize
data class VimeoVideoConfigFilesResponse(
    @SerializedName("progressive")
    val vimeoSource: List<VimeoSource>
) : BaseResponse(), Parcelable {

    /**
     * One entry from the "progressive" list: one playable file with its quality, mime type and
     * size in pixels.
     */
    @Parcelize
    data class VimeoSource(
        @SerializedName("url")
        val url: String,
        @SerializedName("quality")
        val quality: String,
        @SerializedName("mime")
        val mime: String,
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int
    ): Parcelable
}
