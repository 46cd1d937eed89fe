/*
 * Base for Gson responses; a response counts as successful when no error object came with it.
 */
package app.errors

import com.google.gson.annotations.SerializedName

open class ResponseWrapper(
    @SerializedName("error") val error: ApiError? = null,
) {
    val isSuccess: Boolean
        get() = error == null
}
