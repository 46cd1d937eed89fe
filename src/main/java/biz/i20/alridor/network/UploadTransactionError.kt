/*
 * Describes one failed item: a numeric code, an error text and a uuid. Only uuid is public. code
 * and error are visible only through equals, hashCode and toString.
 */
package biz.i20.alridor.network

import com.google.gson.annotations.SerializedName

class UploadTransactionError(
    @SerializedName("code")
    private val code: Int = 0,
    @SerializedName("error")
    private val error: String = "",
    @SerializedName("uuid")
    val uuid: String = ""
) {
    /**
     * Compares all three fields, so two errors for the same uuid with different codes are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadTransactionError) return false

        return code == other.code && error == other.error && uuid == other.uuid
    }

    override fun hashCode(): Int {
        // Example: code 1 with an empty error and an empty uuid gives (1·31+0)·31+0 = 961.
        var result = code
        result = 31 * result + error.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    override fun toString(): String {
        return "UploadTransactionError(code=$code, error=$error, uuid=$uuid)"
    }
}
