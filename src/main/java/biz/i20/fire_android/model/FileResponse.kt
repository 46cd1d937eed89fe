/*
 * Carries a single file string from a response, and it is null when the key is absent.
 */
package biz.i20.fire_android.model

import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName

class FileResponse (

    @SerializedName("file")
    val file: String? = null

) : BaseResponse()
