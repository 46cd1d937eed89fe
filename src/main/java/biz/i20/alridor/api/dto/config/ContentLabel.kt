package biz.i20.alridor.api.dto.config

import com.google.gson.annotations.SerializedName

/**
 * A label the project gives: either a text under a key (a field's label) or the singular and plural
 * label of an entity type.
 */
class ContentLabel(
    @SerializedName("key") val key: String = "",
    @SerializedName("text") val text: String = "",
    @SerializedName("entityType") val entityType: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("pluralLabel") val pluralLabel: String = ""
)
