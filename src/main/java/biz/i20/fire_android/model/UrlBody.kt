/*
 * Maps one url string to and from the url JSON key, and it defaults to empty.
 */
package biz.i20.fire_android.model

import com.google.gson.annotations.SerializedName

class UrlBody(
    @SerializedName("url")
    val url: String = ""
)
