/*
 * Wraps the login, phone code, code-for-token exchange and session refresh requests in a Retrofit
 * service. The login calls return Response so callers can read the status and headers, not only
 * the parsed body.
 */
package biz.i20.alridor.api

import biz.i20.alridor.network.RequestCodeAnswer
import biz.i20.alridor.auth.AuthResponse
import biz.i20.alridor.auth.LoginRequest
import biz.i20.alridor.auth.RefreshTokenRequest
import biz.i20.fire_android.model.AuthToken

import io.reactivex.Single

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface AuthApi {

    @POST("auth")
    fun authorize(@Body authorizeAction: LoginRequest, @Query("mode") mode: String): Single<Response<AuthResponse>>

    @GET("user/code")
    fun getUserCode(
        @Query("phone_number") phone: String
    ): Single<RequestCodeAnswer>

    @POST("auth")
    fun authorizeDefault(@Body authorizeAction: LoginRequest): Single<Response<AuthResponse>>

    /**
     * Uses the same path and body as authorizeDefault, with force=true fixed in the query string.
     */
    @POST("auth?force=true")
    fun authorizeForced(@Body authorizeAction: LoginRequest): Single<Response<AuthResponse>>

    /**
     * Fields are sent as a form body to the caller's url, which replaces the base URL when it is
     * absolute.
     */
    @FormUrlEncoded
    @POST
    fun exchangeToken(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String,
    ): Single<Response<AuthToken>>

    /**
     * Returns a Call, so nothing is sent until the caller runs execute or enqueue.
     */
    @PUT("auth")
    fun refreshToken(@Body refreshToken: RefreshTokenRequest): Call<AuthResponse>
}
