/*
 * Declares one Retrofit POST that creates a label from an ActEventRequest body and emits the
 * resulting ActComment.
 */
package biz.i20.fire_android.api

import biz.i20.fire_android.api.request.ActEventRequest
import biz.i20.fire_android.model.ActComment
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface LabelApi {
    @POST("fire/label")
    fun createLabel(@Body actEventRequest: ActEventRequest): Single<ActComment>
}
