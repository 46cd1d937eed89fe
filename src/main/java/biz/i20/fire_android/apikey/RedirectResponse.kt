package biz.i20.fire_android.apikey

import com.google.gson.annotations.SerializedName

class RedirectResponse(
        @SerializedName("redirect") val redirect: String = ""
) : BaseResponse()
