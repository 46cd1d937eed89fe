/*
 * Gson model of a user's points: a total under the JSON key tid, plus an optional per-content
 * breakdown that stays null when absent.
 */
package app.user.model

import com.google.gson.annotations.SerializedName

data class UserPoints(
    @SerializedName("tid")
    var id : Int = 0,
    @SerializedName("points")
    var points : Int = 0,
    @SerializedName("entities")
    var entities : List<PointEntity>? = null,
) {
    /**
     * One content item's contribution; contentType may be null.
     */
    class PointEntity(
        @SerializedName("content_id")
        var contentId : Int = 0,
        @SerializedName("content_type")
        var contentType : String? = null,
        @SerializedName("points")
        var points : Int = 0
    )
}
