package biz.i20.fire_android.api

import biz.i20.fire_android.api.request.ActEventRequest
import biz.i20.fire_android.model.ActComment
import g.d.y
import retrofit2.http.Body
import retrofit2.http.POST

interface LabelApi {
    @POST("fire/label")
    fun createLabel(@Body actEventRequest: ActEventRequest): y<ActComment>
}
