package biz.i20.alridor.api

import biz.i20.alridor.settings.model.ConfigResponse

import g.d.y

import retrofit2.Response
import retrofit2.http.GET

/**
 * Fetches project configuration.
 */
interface ProjectApi {

    @GET("project/info")
    fun getProjectInfo(
    ): y<Response<ConfigResponse>>

}
