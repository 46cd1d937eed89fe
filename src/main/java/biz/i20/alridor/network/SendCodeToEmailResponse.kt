/*
 * Response on ApiResult with the same data.verificationToken shape as RequestCodeAnswer. Here both
 * data and the token are nullable and are written only by Gson through private setters. Equality
 * is by value at both levels and leaves ApiResult state out.
 */
package biz.i20.alridor.network

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class SendCodeToEmailResponse : ApiResult() {
    @SerializedName("data")
    var data: Data? = null
        private set

    /**
     * Has a plain no-argument constructor, so Gson fills verificationToken by reflection. The
     * token stays null when the key is absent.
     */
    class Data {

        @SerializedName("verificationToken")
        var verificationToken: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return verificationToken == other.verificationToken
        }

        override fun hashCode(): Int {
            // A null token hashes to 0, which matches equals treating two null tokens as equal.
            return verificationToken?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(verificationToken=$verificationToken)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendCodeToEmailResponse) return false

        // Compares only data, so a missing payload on both sides counts as equal.
        return data == other.data
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SendCodeToEmailResponse(data=$data)"
    }
}
