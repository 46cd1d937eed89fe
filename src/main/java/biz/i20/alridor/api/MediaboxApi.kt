package biz.i20.alridor.api

import biz.i20.alridor.mediabox.CreateStreamRequest
import biz.i20.fire_android.apikey.ItemsResponse

import g.d.y

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Calls for starting and stopping mediabox streams.
 */
interface MediaboxApi
{
    @GET("mediabox/list")
    fun listMediaboxes(
    ) : y<ItemsResponse<com.google.gson.m_2>>

    @POST("mediabox/{box_id}/stream/start")
    fun startStream(
            @Path("box_id") boxId: Int,
            @Body request: CreateStreamRequest
    ) : y<Response<com.google.gson.m_2>>

    // Stopping sends no body, only the box id in the path.
    @POST("mediabox/{box_id}/stream/stop")
    fun stopStream(
            @Path("box_id") boxId: Int,
    ) : y<Response<com.google.gson.m_2>>
}
