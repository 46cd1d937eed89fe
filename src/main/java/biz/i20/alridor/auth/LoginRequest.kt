/*
 * Wraps a single AuthRequest under the "user" key. Each factory maps one sign-in method onto
 * either an AuthRequest constructor call with named fields or an AuthRequest builder. The meaning
 * of most arguments is therefore decided inside AuthRequest.
 */
package biz.i20.alridor.auth

import biz.i20.alridor.ui.activity.MagicLinkData
import biz.i20.fire_android.model.AuthToken
import com.google.gson.annotations.SerializedName

class LoginRequest(
    @SerializedName("user")
    private val user: AuthRequest
) {
    companion object {
        fun byCredentials(username: String?, password: String?): LoginRequest {
            // Both arguments are nullable and are passed to AuthRequest.fromCredentials unchecked.
            val request = AuthRequest.fromCredentials(username, password)
            return LoginRequest(request)
        }

        fun byCode(code: String, password: String?): LoginRequest {
            // Sets authCode directly instead of going through AuthRequest.fromCode as
            // fromAuthSessionData and byFirebaseToken do.
            val request = AuthRequest(authCode = code, password = password)
            return LoginRequest(request)
        }

        fun byEmail(email: String, password: String?): LoginRequest {
            val request = AuthRequest(email = email, password = password)
            return LoginRequest(request)
        }

        fun byVerificationCode(verificationToken: String, code: String): LoginRequest {
            val request = AuthRequest.fromVerification(verificationToken, code)
            return LoginRequest(request)
        }

        fun byUsername(username: String, password: String?): LoginRequest {
            val request = AuthRequest(name = username, password = password)
            return LoginRequest(request)
        }

        /**
         * Carries contact details with no password. Any of the four values may be null.
         */
        fun byEmailAndName(name: String?, phone: String?, email: String?, info: String?): LoginRequest {
            val request = AuthRequest(name = name, email = email, phone = phone, info = info)

            return LoginRequest(request)
        }

        fun byToken(token: String?): LoginRequest {
            val request = AuthRequest.fromToken(token)
            return LoginRequest(request)
        }

        /**
         * Sends the session's access token through the same fromCode path that byFirebaseToken
         * uses.
         */
        fun fromAuthSessionData(data: AuthToken): LoginRequest {
            val request = AuthRequest.fromCode(data.accessToken)
            return LoginRequest(request)
        }

        /**
         * The magic link code and verification token must both be carried over, and in this order
         * for fromOAuth.
         */
        fun fromMagicLink(magicLinkData: MagicLinkData): LoginRequest {
            val request = AuthRequest.fromOAuth(
                magicLinkData.code,
                magicLinkData.verificationToken
            )
            return LoginRequest(request)
        }

        fun bySocialCredentials(socialId: String?, token: String?): LoginRequest {
            // Passes the social id and token to AuthRequest.fromEmail in that order.
            val request = AuthRequest.fromEmail(socialId, token)
            return LoginRequest(request)
        }

        /** Signs in with the ID token of a Firebase phone sign-in. */
        fun byFirebaseToken(token: String?): LoginRequest = LoginRequest(AuthRequest.fromCode(token))

        fun byPhoneCode(phone: String?, code: String?): LoginRequest {
            // The phone number and code are both nullable and are passed to AuthRequest.fromPhone
            // in that order.
            val request = AuthRequest.fromPhone(phone, code)
            return LoginRequest(request)
        }

        /**
         * The three parts are passed through in order; their meaning is decided entirely by
         * AuthRequest.fromContact.
         */
        fun byThreeParts(first: String?, second: String?, third: String?): LoginRequest {
            val request = AuthRequest.fromContact(first, second, third)
            return LoginRequest(request)
        }
    }
}
