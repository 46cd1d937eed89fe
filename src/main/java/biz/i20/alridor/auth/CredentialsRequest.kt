/*
 * Holds a credentials body in which every field is optional and nullable, so each sign-in method
 * fills only the fields it needs. The companion builds the two shapes used by SocialLoginRequest.
 */
package biz.i20.alridor.auth

import com.google.gson.annotations.SerializedName

class CredentialsRequest(
    @SerializedName("access_token_secret")
    val accessTokenSecret: String? = null,

    @SerializedName("user")
    val user: String? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("service_provider")
    val serviceProvider: String? = null,

    @SerializedName("username")
    val username: String? = null,

    @SerializedName("login")
    val login: String? = null,

    @SerializedName("password")
    val password: String? = null,

    @SerializedName("verificationToken")
    val verificationToken: String? = null
) {
    companion object CredentialsFactory {
        /**
         * Sets only username and password; login and the remaining fields stay null.
         */
        fun byPassword(username: String, password: String): CredentialsRequest {
            return CredentialsRequest(username = username, password = password)
        }

        /**
         * Sets only the verification token, and that token may itself be null.
         */
        fun byVerificationToken(verificationToken: String?): CredentialsRequest {
            return CredentialsRequest(verificationToken = verificationToken)
        }
    }
}
