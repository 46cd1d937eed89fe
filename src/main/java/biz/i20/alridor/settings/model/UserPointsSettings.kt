package biz.i20.alridor.settings.model

import com.google.gson.annotations.SerializedName

/** The categories that user points are counted in; one of them may stand for all points. */
data class UserPointsSettings(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("categories") val categories: List<UserPointsCategory> = emptyList()
) {
    fun hasAllCategory(): Boolean = categories.any { it.isAll }

    data class UserPointsCategory(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("tid") val tid: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("isAll") val isAll: Boolean = false
    ) {
        companion object factory {
            /** The category of the points that no configured category counts (no id, no name). */
            fun createDefault(): UserPointsCategory = UserPointsCategory()
        }
    }
}
