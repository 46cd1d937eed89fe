/*
 * Not an ApiResult. It holds a private "result" string and a public "errors" list of
 * UploadTransactionError, and compares by value on both.
 */
package biz.i20.alridor.network

import com.google.gson.annotations.SerializedName

class UploadTransactionsResponse {
    @SerializedName("result")
    private var result: String? = null

    @SerializedName("errors")
    var errors: List<UploadTransactionError>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadTransactionsResponse) return false

        return result == other.result && errors == other.errors
    }

    override fun hashCode(): Int {
        // Uses a local named result1 so that it does not shadow the result field being hashed.
        var result1 = result?.hashCode() ?: 0
        result1 = 31 * result1 + (errors?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "UploadTransactionsResponse(result=$result, errors=$errors)"
    }
}
