/*
 * Carries a user id, a point amount and a comment, which Gson serializes under the keys uid,
 * points and comment. It has value equality over all three fields. None of the fields has a
 * default, so every value must be given at construction.
 */
package biz.i20.alridor.event

import com.google.gson.annotations.SerializedName

class UserPointAddRequest(
    @SerializedName("uid")
    private val uid: Int,
    @SerializedName("points")
    private val pointsAmount: Int,
    @SerializedName("comment")
    private val comment: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPointAddRequest) return false

        return uid == other.uid && pointsAmount == other.pointsAmount && comment == other.comment
    }

    override fun hashCode(): Int {
        // Starts from uid itself rather than a hash. For example, uid 1, points 2 and comment ""
        // give (1·31+2)·31+0 = 1023.
        var result = uid
        result = 31 * result + pointsAmount
        result = 31 * result + comment.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserPointAddRequest(uid=$uid, pointsAmount=$pointsAmount, comment=$comment)"
    }
}
