/*
 * Response on ApiResult that carries one verification token at data.verificationToken. Both levels
 * have value equality over their single field. Two answers therefore match when their tokens are
 * equal or when both have null data.
 */
package biz.i20.alridor.network

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class RequestCodeAnswer(
    @SerializedName("data")
    val data: TokenInfo? = null
) : ApiResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestCodeAnswer) return false

        return data == other.data
    }

    override fun hashCode(): Int {
        // Null data hashes to 0, matching equals for two null payloads.
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RequestCodeAnswer(data=$data)"
    }

    /**
     * The token is non-null and defaults to an empty string. Because the default makes a
     * no-argument constructor available, a missing key yields "" rather than null.
     */
    class TokenInfo(
        @SerializedName("verificationToken")
        val verificationToken: String = ""
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TokenInfo) return false

            return verificationToken == other.verificationToken
        }

        override fun hashCode(): Int {
            // No null check is needed here, because the property type is non-null.
            return verificationToken.hashCode()
        }

        override fun toString(): String {
            return "TokenInfo(verificationToken=$verificationToken)"
        }
    }
}
