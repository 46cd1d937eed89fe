/*
 * Error body read by Gson; fields missing from the JSON keep the defaults: an empty message, code
 * 0 and a null extra.
 */
package app.errors

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class ApiError(
    @SerializedName("message") val message: String = "",
    @SerializedName("code") val code: Int = 0,
    @SerializedName("extra") val extra: JsonObject? = null,
)
