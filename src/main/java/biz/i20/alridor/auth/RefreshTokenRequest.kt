/*
 * Serializes as {"user":{"refresh_token":...}}. The secondary constructor wraps a plain token
 * string in the nested body.
 */
package biz.i20.alridor.auth

import com.google.gson.annotations.SerializedName

class RefreshTokenRequest(
    @SerializedName("user")
    private val user: RefreshTokenBody
) {

    constructor(refreshToken: String) : this(RefreshTokenBody(refreshToken))

    class RefreshTokenBody(
        @SerializedName("refresh_token")
        private val refreshToken: String
    )
}
