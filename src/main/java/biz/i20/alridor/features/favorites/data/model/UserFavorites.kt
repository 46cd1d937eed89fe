/*
 * Holds one user's favorites as a set and persists it as a file through FileStore's user store;
 * the companion loads a user's favorites, with user 0 as the default.
 */
package biz.i20.alridor.features.favorites.data.model

import biz.i20.alridor.util.folders.FileStore
import com.google.gson.annotations.SerializedName

class UserFavorites(@SerializedName("user_id") val userId: Int = 0) {

    @SerializedName("favorites")
    val favorites: HashSet<FavoriteEntry> = hashSetOf()

    /**
     * False when an equal entry is already in the set.
     */
    fun add(id: Int, type: String) = favorites.add(FavoriteEntry(id, type))

    /**
     * Matches on id and type only, ignoring the favorite flag; returns false when nothing matches.
     */
    fun remove(id: Int, type: String) = favorites.firstOrNull { it.id == id && it.type == type }
        ?.let { favorites.remove(it) }
        ?: false


    fun save() = createStore().save(this)

    fun getFile() = createStore().fileFor(userId)

    /**
     * Moves every entry from other into this set, empties other and deletes its file, then saves
     * this one.
     */
    fun merge(other: UserFavorites) {
        favorites.addAll(other.favorites)
        other.favorites.clear()
        other.getFile().delete()
        save()
    }

    companion object Factory {
        @JvmField
        val factory: Factory = this

        private fun createStore() = FileStore
            .defaultStore()
            .getUserStore()

        fun getDefaultStore() = getStoreForUser(0)

        fun getStoreForUser(userId: Int) =
                createStore().loadUser(userId)

    }
}
