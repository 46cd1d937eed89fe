/*
 * Wraps a single status string from a response, which stays empty when the key is absent.
 */
package biz.i20.fire_android.model

import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName

class StatusResponse (

    @SerializedName("status")
    var status: String = ""

) : BaseResponse()
