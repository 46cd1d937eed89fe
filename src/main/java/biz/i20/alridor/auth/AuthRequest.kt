/*
 * Builds the JSON body for authentication calls, with Gson writing each property under its
 * annotated name. Every factory except fromContact goes through fromSocial, which puts a
 * SocialLoginRequest for one sign-in method into "social" and leaves all top-level fields null.
 * fromContact instead fills name, firstName, email and phone directly and leaves social null.
 * Callers pick the factory that matches the sign-in method and send the object it returns.
 */
package biz.i20.alridor.auth

class AuthRequest(@com.google.gson.annotations.SerializedName("name") private val name: String? = null,
                  @com.google.gson.annotations.SerializedName("firstName") private val firstName: String? = null,
                  @com.google.gson.annotations.SerializedName("email") private val email: String? = null,
                  @com.google.gson.annotations.SerializedName("authCode") private val authCode: String? = null,
                  @com.google.gson.annotations.SerializedName("login") private val login: String? = null,
                  @com.google.gson.annotations.SerializedName("phone") private val phone: String? = null,
                  @com.google.gson.annotations.SerializedName("password") private val password: String? = null,
                  @com.google.gson.annotations.SerializedName("info") private val info: String? = null,
                  @com.google.gson.annotations.SerializedName("language") private val language: String? = null,
                  @com.google.gson.annotations.SerializedName("social") private val social: SocialLoginRequest? = null) {

    companion object Factory {

        /**
         * Both arguments are forced with !!, so a null login or password throws
         * NullPointerException before any request is built.
         */
        fun fromCredentials(login: String?, password: String?) = fromSocial(
                SocialLoginRequest.byPassword(login!!, password!!))

        fun fromVerification(verificationToken: String,
                             code: String) = fromSocial(SocialLoginRequest.byMailAuthCode(
                verificationToken, code))

        /**
         * code is forced non-null the same way, so passing null throws here.
         */
        fun fromCode(code: String?) = fromSocial(
                SocialLoginRequest.byFirebaseToken(code!!))

        fun fromToken(token: String?) = fromSocial(SocialLoginRequest.byLeaderId(token))

        fun fromOAuth(provider: String?, accessToken: String?) = fromSocial(
                SocialLoginRequest.byMagicLink(provider, accessToken))

        fun fromPhone(phone: String?, code: String?) = fromSocial(SocialLoginRequest.bySms(phone, code))

        fun fromEmail(email: String?, password: String?) = fromSocial(
                SocialLoginRequest.byLoginPassword(email!!, password!!))

        /**
         * The single name argument fills both name and firstName; email and phone are passed
         * through and social stays null.
         */
        fun fromContact(name: String?, phone: String?, email: String?) = AuthRequest(name,
                name,
                email,
                phone = phone)

        fun fromSocial(social: SocialLoginRequest) = AuthRequest(social = social)

    }
}
