package biz.i20.fire_android.model

import com.google.gson.annotations.SerializedName

class ViewRequest (

    @SerializedName("request")
    val request: RequestFiles? = null,

    @SerializedName("view")
    private var view: Int = 0

) {
    /**
     * files is null when the response carries no "files" object.
     */
    class RequestFiles (
        @SerializedName("files")
        val files: VimeoVideoConfigFilesResponse? = null
    )
}
