/*
 * Gson body for the act import PUT. The no-argument constructor sets both url and fingerprint to
 * empty strings.
 */
package biz.i20.fire_android.api.request

import com.google.gson.annotations.SerializedName

data class ImportActRequest(
    @SerializedName("url") private val url: String,
    @SerializedName("fingerprint") private val fingerprint: String
){
    constructor(): this(url = "", fingerprint = "")
}
