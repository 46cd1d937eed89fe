/*
 * Gson target for a token response: expiry, access token, refresh token, token type and an error
 * description. Each defaults to zero or an empty string when its key is missing.
 */
package biz.i20.fire_android.model

import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName

class AuthToken : BaseResponse() {
    @SerializedName("expires_in")
    var expiresIn: Long = 0

    @SerializedName("access_token")
    var accessToken = ""

    @SerializedName("refresh_token")
    var refreshToken = ""

    @SerializedName("token_type")
    var tokenType = ""

    @SerializedName("error_description")
    var errorDescription = ""
}
