/*
 * Builds a body that names an auth provider, puts that provider's token or code in "access_token",
 * and places any extra credentials in a nested CredentialsRequest. Each factory fixes the provider
 * string and decides which of the three fields it fills.
 */
package biz.i20.alridor.auth

import com.google.gson.annotations.SerializedName

class SocialLoginRequest(
    // token or code, depending on the provider
    @SerializedName("access_token")
    private val accessToken: String? = null,

    // Auth provider name
    @SerializedName("provider")
    private val provider: String? = null,

    @SerializedName("extra")
    private val extra: CredentialsRequest? = null
) {
    companion object SocialLoginFactory {
        /**
         * No access token is sent; the username and password travel only inside "extra".
         */
        fun byPassword(username: String, password: String): SocialLoginRequest {
            return SocialLoginRequest(
                provider = "bm",
                extra = CredentialsRequest.byPassword(username, password)
            )
        }

        fun byMailAuthCode(verificationToken: String, code: String): SocialLoginRequest {
            // The code is sent as the access token, and the verification token goes in "extra".
            return SocialLoginRequest(
                accessToken = code,
                provider = "mail_auth_code",
                extra = CredentialsRequest.byVerificationToken(verificationToken)
            )
        }

        fun byFirebaseToken(token: String): SocialLoginRequest {
            // Sends only the token and provider, with no "extra" part.
            return SocialLoginRequest(accessToken = token, provider = "firebase")
        }

        fun byLeaderId(leaderId: String?): SocialLoginRequest {
            // The leader id is sent as the access token and may be null.
            return SocialLoginRequest(accessToken = leaderId, provider = "leaderid")
        }

        fun byMagicLink(code: String?, verificationToken: String?): SocialLoginRequest {
            return SocialLoginRequest(
                accessToken = code,
                provider = "magic",
                extra = CredentialsRequest.byVerificationToken(verificationToken)
            )
        }

        fun bySms(phone: String?, verificationToken: String?): SocialLoginRequest {
            // The phone number, not a token, is sent as "access_token".
            return SocialLoginRequest(
                accessToken = phone,
                provider = "sms",
                extra = CredentialsRequest.byVerificationToken(verificationToken)
            )
        }

        fun byLoginPassword(login: String, password: String): SocialLoginRequest {
            // Despite the name, the login value lands in the "username" field of the extra
            // credentials, because CredentialsRequest.byPassword sets username rather than login.
            return SocialLoginRequest(
                provider = "spbilf",
                extra = CredentialsRequest.byPassword(login, password)
            )
        }
    }
}
