/*
 * Response whose redirect value comes from the JSON field "redirect", defaulting when absent.
 */
package biz.i20.fire_android.base.network

import biz.i20.fire_android.apikey.BaseResponse

import com.google.gson.annotations.SerializedName

class ShareUrlResponse(
        @SerializedName("redirect") val redirect: String = ""
) : BaseResponse()
