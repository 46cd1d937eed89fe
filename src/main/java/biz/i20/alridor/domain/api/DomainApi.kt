/*
 * Retrofit endpoints returning RxJava Singles: instance lists from domain/list, and a single
 * domain looked up by code.
 */
package biz.i20.alridor.domain.api

import biz.i20.alridor.saas.instance.InstanceListResponse
import biz.i20.alridor.saas.instance.SingleInstanceResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface DomainApi {
    /**
     * Kotlin callers that omit the argument send skip_dates=true.
     */
    @GET("domain/list")
    fun getEventsList(
        @Query("skip_dates") skipDates: Boolean = true
    ): Single<InstanceListResponse>

    @GET("domain")
    fun getDomain(@Query("code") code: String): Single<SingleInstanceResponse>
}
