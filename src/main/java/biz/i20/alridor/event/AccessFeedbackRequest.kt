/*
 * Carries an identifier, a type and an optional list of accesses that Gson writes under the keys
 * identifier, type and access, with value equality written by hand.
 */
package biz.i20.alridor.event

import com.google.gson.annotations.SerializedName

class AccessFeedbackRequest(
    @SerializedName("identifier")
    private val id: Int,
    @SerializedName("type")
    private val type: String,
    @SerializedName("access")
    private val accesses: List<Any>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AccessFeedbackRequest &&
                id == other.id &&
                type == other.type &&
                accesses == other.accesses
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        // A null access list adds 0 to the 31-based mix, which matches equals treating two null
        // lists as equal.
        result = 31 * result + (accesses?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetFeedbackForAskQuestionRequest(" +
            "id=$id, type=$type, accesses=$accesses" +
            ")"
    }
}
