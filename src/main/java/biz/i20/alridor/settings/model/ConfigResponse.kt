package biz.i20.alridor.settings.model

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

/** The body of GET project/info: the project content under "data". */
class ConfigResponse(@SerializedName("data") val data: SiteContent = SiteContent()) : ApiResult()
