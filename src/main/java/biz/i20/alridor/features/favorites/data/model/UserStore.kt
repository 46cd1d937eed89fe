package biz.i20.alridor.features.favorites.data.model

import biz.i20.alridor.util.Util
import biz.i20.alridor.util.folders.Folder
import biz.i20.alridor.util.storage.cache.ImageCache
import java.io.File

/**
 * The "users" folder of an app instance: one JSON file of [UserFavorites] per user id.
 */
class UserStore(parent: Folder) : Folder(parent, "users") {

    fun fileFor(userId: Int): File = File(directory(), "favorites_$userId.json")

    /** The stored favorites of the user, or an empty set when nothing is stored yet. */
    fun loadUser(userId: Int): UserFavorites {
        val file = fileFor(userId)
        return if (file.exists()) {
            Util.gson.fromJson(file.readText(), UserFavorites::class.java) ?: UserFavorites(userId)
        } else {
            UserFavorites(userId)
        }
    }

    fun save(favorites: UserFavorites) {
        fileFor(favorites.userId).writeText(Util.gson.toJson(favorites))
    }
}

/** The users folder of this instance folder. */
fun ImageCache.getUserStore(): UserStore = UserStore(this)
