package biz.i20.data.database.profile

import com.google.gson.annotations.SerializedName

/**
 * Datamodel for advanced relationships
 */
data class AdvancedRelationship(
    @SerializedName("type") val type: String?,
    @SerializedName("relType") val relType: String?,
    @SerializedName("id") val id: Int,
    @SerializedName("status") val status: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("uniqueCode") val uniqueCode: String?
)
