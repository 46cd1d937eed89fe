/*
 * Response on ApiResult whose data is a UserProfile. Only id and firstName can be read, while
 * email, phone and uniqueNumber are private and have no accessor. No equality is overridden at
 * either level.
 */
package biz.i20.alridor.network

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class UserProfileResponse : ApiResult() {

    class UserProfile {

        /**
         * Reads 0 when "id" is missing, so an absent id cannot be told apart from an explicit 0.
         */
        @SerializedName("id")
        var id: Int = 0
            private set

        @SerializedName("firstName")
        var firstName: String? = null
            private set

        @SerializedName("email")
        private var email: String? = null

        @SerializedName("phone")
        private var phone: String? = null

        /**
         * An Int with a 0 default, so a missing key and a sent 0 look the same.
         */
        @SerializedName("uniqueNumber")
        private var uniqueNumber: Int = 0
    }

    @SerializedName("data")
    var data: UserProfile? = null
        private set
}
