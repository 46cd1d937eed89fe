/*
 * Lists media boxes and starts or stops a stream on one box by id. Start and stop differ only in
 * path suffix and body. Both return Response, so the caller can check the status before reading
 * the JSON.
 */
package biz.i20.alridor.api

import biz.i20.alridor.mediabox.CreateStreamRequest
import biz.i20.fire_android.apikey.ItemsResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MediaboxApi
{
    @GET("mediabox/list")
    fun listMediaboxes(
    ) : Single<ItemsResponse<com.google.gson.JsonObject>>

    @POST("mediabox/{box_id}/stream/start")
    fun startStream(
            @Path("box_id") boxId: Int,
            @Body request: CreateStreamRequest
    ) : Single<Response<com.google.gson.JsonObject>>

    @POST("mediabox/{box_id}/stream/stop")
    fun stopStream(
            @Path("box_id") boxId: Int,
    ) : Single<Response<com.google.gson.JsonObject>>
}
