/*
 * Requests Android static images for a density, sent as text such as 2.0, and returns the raw
 * body.
 */
package biz.i20.alridor.api

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface StaticImageApi {

    @GET("static/images?platform=android")
    fun getStaticImages(
            @Query("density") density: Float
    ): Single<Response<ResponseBody>>
}
