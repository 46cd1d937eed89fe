/*
 * Wraps a nullable payload under the JSON key "data", extending ApiResult.
 */
package biz.i20.alridor.ng.engine.component.access

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

data class EntityResponse<T>(
    @SerializedName("data")
    var data: T?,
) : ApiResult()
