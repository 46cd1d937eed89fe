/*
 * Gson model for a social link. @SerializedName binds each field and enum constant to its JSON
 * name, so "vk" deserialises to VKONTAKTE.
 */
package biz.i20.data.database.catalog

import com.google.gson.annotations.SerializedName

data class SocialLink(
    @SerializedName("link") val link: String,
    @SerializedName("linkView") val linkView: String,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: SocialLinkType?
) {
    /**
     * Gson turns an unrecognised type string into null, which the nullable type field accepts.
     */
    enum class SocialLinkType {
        @SerializedName("telegram") TELEGRAM,
        @SerializedName("whatsapp") WHATSAPP,
        @SerializedName("facebook") FACEBOOK,
        @SerializedName("vk") VKONTAKTE,
        @SerializedName("youtube") YOUTUBE,
        @SerializedName("instagram") INSTAGRAM,
        @SerializedName("ok") ODNOKLASSNIKI,
        @SerializedName("zen") YANDEX_ZEN
    }
}
