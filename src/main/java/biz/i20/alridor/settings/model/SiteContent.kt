package biz.i20.alridor.settings.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The project content of project/info: entity lists by kind, screens and templates. */
class SiteContent(
    @SerializedName("templates") val templates: List<JsonObject> = emptyList(),
    @SerializedName("terms") val terms: List<JsonObject> = emptyList(),
    @SerializedName("vocabulary") val vocabulary: List<JsonObject> = emptyList(),
    @SerializedName("menu") val menu: List<JsonObject> = emptyList(),
    @SerializedName("images") val images: List<JsonObject> = emptyList(),
    @SerializedName("components") val components: List<JsonObject> = emptyList(),
    @SerializedName("content") val content: List<ContentBlock> = emptyList()
)
