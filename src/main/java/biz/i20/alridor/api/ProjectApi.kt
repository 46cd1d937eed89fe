/*
 * Fetches project configuration on subscribe; the Response wrapper keeps the HTTP status readable.
 */
package biz.i20.alridor.api

import biz.i20.alridor.settings.model.ConfigResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET

interface ProjectApi {

    @GET("project/info")
    fun getProjectInfo(
    ): Single<Response<ConfigResponse>>

}
