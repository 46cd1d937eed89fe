/*
 * Wraps a Profile as a ChatKit IUser, supplying a trimmed "surname name" display name, an avatar
 * URL with a marker fallback and a string id.
 */
package biz.i20.alridor.channel.author

import biz.i20.alridor.chat.channel.AvatarImageLoader
import biz.i20.data.database.profile.Profile

data class UserVm(
    val user: Profile,
) : com.stfalcon.chatkit.commons.models.IUser {
    override fun getName(): String = with(user) {
        "$surName $name".trim()
    }

    override fun getAvatar(): String = AvatarImageLoader.getUserAvatarUrl(user) ?: "NO_AVATAR"

    override fun getId(): String = user.id.toString()
}
