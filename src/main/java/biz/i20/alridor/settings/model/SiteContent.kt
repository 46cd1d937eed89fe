package biz.i20.alridor.settings.model

import biz.i20.alridor.api.dto.config.ContentLabel
import biz.i20.alridor.registry.ValueRegistry
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The project content of project/info: the settings, the labels config, the theme, entity lists by
 * kind, screens and templates, and (in SaaS mode) the project info.
 */
class SiteContent(
    @SerializedName("settings") val settings: ServerSettingsNG = ServerSettingsNG(),
    @SerializedName("config") val config: Config = Config(),
    @SerializedName("theme") val theme: ValueRegistry? = null,
    @SerializedName("templates") val templates: List<JsonObject> = emptyList(),
    @SerializedName("terms") val terms: List<JsonObject> = emptyList(),
    @SerializedName("vocabulary") val vocabulary: List<JsonObject> = emptyList(),
    @SerializedName("menu") val menu: List<JsonObject> = emptyList(),
    @SerializedName("images") val images: List<JsonObject> = emptyList(),
    @SerializedName("components") val components: List<JsonObject> = emptyList(),
    @SerializedName("content") val content: List<ContentBlock> = emptyList(),
    @SerializedName("projectInfo") var projectInfo: JsonObject? = null
) {
    /** The names the project gives each entity type. */
    class Config(@SerializedName("contentLabels") val contentLabels: List<ContentLabel>? = null)
}
