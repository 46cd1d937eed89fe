/*
 * Registers device details by POST; Call<Void> ignores the response body.
 */
package biz.i20.alridor.api

import biz.i20.alridor.auth.DeviceInfo

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceApi {

    @POST("device")
    fun registerDevice(@Body info: DeviceInfo): Call<Void>
}
