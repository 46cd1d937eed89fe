/*
 * Response on ApiResult with a "polls" array kept as raw JsonObjects and an "errors" array of
 * ErrorInfo items. It has no equals override, so instances compare by identity.
 */
package biz.i20.alridor.network

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

class PollErrorsResponse : ApiResult() {

    @SerializedName("polls")
    private val polls = mutableListOf<JsonObject>()

    /**
     * id and code read 0 when their keys are missing. The error text is private and has no
     * accessor.
     */
    class ErrorInfo {
        @SerializedName("id")
        var id: Int = 0
            private set

        @SerializedName("error")
        private var error: String? = null

        @SerializedName("code")
        var code: Int = 0
            private set
    }

    @SerializedName("errors")
    val errors = mutableListOf<ErrorInfo>()
}
