/*
 * Gson-mapped link and title pair; either one is null when its JSON key is absent.
 */
package biz.i20.data.database.catalog

import com.google.gson.annotations.SerializedName

data class OnlineTranslationLink(
    @SerializedName("link") val link: String?,
    @SerializedName("title") val title: String?
)
