/*
 * Gson-mapped favorite; data-class equality over all three fields decides duplicates in
 * UserFavorites' set.
 */
package biz.i20.alridor.features.favorites.data.model

import com.google.gson.annotations.SerializedName

data class FavoriteEntry(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("type") val type: String = "",
    @SerializedName("favorite") private val favorite: Boolean = false
)
