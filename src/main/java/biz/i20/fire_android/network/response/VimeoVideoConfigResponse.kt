/*
 * Mirrors the outer Vimeo player config JSON. request.files leads to the progressive sources, and
 * each nested level is null when its key is absent.
 */
package biz.i20.fire_android.network.response

import com.google.gson.annotations.SerializedName

class VimeoVideoConfigResponse (

    @SerializedName("request")
    val request: VimeoVideoConfigRequestResponse? = null,

    @SerializedName("view")
    private var view: Int = 0

) {
    class VimeoVideoConfigRequestResponse (
        @SerializedName("files")
        val files: VimeoVideoConfigFilesResponse? = null
    )
}
