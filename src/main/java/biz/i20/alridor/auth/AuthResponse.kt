/*
 * Models the authentication reply that Gson reads into an ApiResult subtype, with nested classes
 * that mirror the JSON objects. Two computed properties derive the refresh token and the
 * authorization header value from those nested parts. Either one yields null when the part it
 * needs is absent.
 */
package biz.i20.alridor.auth

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class AuthResponse(
    @SerializedName("authorization") val authorization: Authorization? = null,
    @SerializedName("user") val user: UserProfile? = null,
    @SerializedName("protobrain") val protobrain: ProtobrainToken? = null
) : ApiResult() {

    /**
     * Comes from the user profile rather than from the authorization block, so it is null whenever
     * "user" is missing.
     */
    val refreshToken: String?
        get() = user?.refreshToken

    val authorizationHeader: String?
        get() = authorization?.let {
            // Formats tokenType, a space, then value; for example, type "Bearer" with value "abc"
            // gives "Bearer abc". The result is null if either "authorization" or its
            // "access_token" is missing.
            it.accessToken?.let { token ->
                "%s %s".format(token.tokenType, token.value)
            }
        }

    class Authorization(
        @SerializedName("access_token")
        val accessToken: AccessToken? = null
    ) {
        class AccessToken(
            @SerializedName("token_type")
            val tokenType: String = "",

            @SerializedName("expires_in")
            private val expiresIn: Long = 0,

            @SerializedName("value")
            val value: String = ""
        )
    }

    /**
     * The fields have no constructor parameters and start as null, so they hold values only when
     * deserialization fills them.
     */
    class ProtobrainToken {
        @SerializedName("access_token")
        val accessToken: String? = null

        @SerializedName("refresh_token")
        val refreshToken: String? = null

        @SerializedName("token_type")
        val tokenType: String? = null
    }

    /**
     * The private fields are still mapped from JSON but cannot be read outside this class; only
     * id, refreshToken, displayName, phoneNumber and email are exposed.
     */
    class UserProfile(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("refresh_token")
        val refreshToken: String = "",

        @SerializedName("display_name")
        val displayName: String = "",

        @SerializedName("name")
        private val name: String = "",

        @SerializedName("surName")
        private val surName: String = "",

        @SerializedName("username")
        private val userName: String = "",

        @SerializedName("profession")
        private val profession: String = "",

        @SerializedName("job")
        private val job: String = "",

        @SerializedName("company")
        private val company: String = "",

        @SerializedName("is_new_user")
        private val isNewUser: Boolean = false,

        @SerializedName("phone")
        val phoneNumber: String = "",

        @SerializedName("email")
        val email: String = ""
    )
}
