/*
 * Carries the banner list from "banners" and a settings block, alongside the shared ApiResult
 * fields. Each Banner holds its ordering weight, flags, display text, image URL and button link.
 * createDefault builds a banner locally from string resources instead of from JSON.
 */
package biz.i20.alridor.broadcast.model

import android.content.Context
import app.user.model.ApiResult
import biz.alridor.ids.R
import com.google.gson.annotations.SerializedName

class BannersResponse : ApiResult() {
    @SerializedName("banners")
    var banners: List<Banner> = ArrayList()

    @SerializedName("settings")
    private val settings = Settings2()

    class Banner {
        @SerializedName("id")
        var id = 0

        @SerializedName("weight")
        var weight = 0

        @SerializedName("program")
        var program = 0

        @SerializedName("isPayment")
        var isPayment = false

        @SerializedName("showOnStartup")
        var showOnStartup = false

        @SerializedName("name")
        var name = ""

        @SerializedName("info")
        var info = ""

        @SerializedName("buttonUrl")
        var buttonUrl = ""

        @SerializedName("buttonText")
        var buttonText = ""

        @SerializedName("programAccessType")
        var programAccessType = ""

        @SerializedName("imageUrl")
        var imageUrl = ""

        companion object {
            /**
             * Only buttonUrl, buttonText and info are filled here. id, weight and program stay 0,
             * both flags stay false, and name, programAccessType and imageUrl stay empty.
             */
            fun createDefault(context: Context) = Banner().apply {
                buttonUrl = context.getString(R.string.default_banner_web_url)
                buttonText = context.getString(R.string.go_to_bz_button_text)
                info = context.getString(R.string.default_banner_info)
            }

        }
    }

    internal class Settings2 {
        /**
         * Holds 5 when the object is built through its constructor; Gson replaces it when the key
         * is present.
         */
        @SerializedName("nextBannerTime")
        private val nextBannerTime = 5
    }
}
