/*
 * Wraps a stored entity as a channel and reads its type, name, description, member profiles and
 * posts lazily, the first time each is used. The stored type string is matched to a ChannelType,
 * and that type decides how the name and toString are built. Personal channels take both from the
 * first member profile whose id differs from a default id. Other channels use a stored name, or
 * their id and type. countChildrenAfter counts posts newer than a last id that the caller supplies
 * for this channel.
 */
package biz.i20.data.database.d.q.channel

import app.access.FilterDefaults
import biz.i20.data.database.catalog.EntityWrapper
import biz.i20.data.database.content.media.PostsProperty
import biz.i20.data.database.profile.Profile

class Channel(entity: biz.i20.data.database.wrapper.EntityWrapper): EntityWrapper<Channel>(entity, ::Channel) {
    enum class ChannelType(val machineName: String) {
        PERSONAL("personal"),
        NOTIFICATION("notification"),
        DISCUSSION("discussion"),
        FEEDBACK("feedback"),
        FEED("feed"),
        BROADCASTS("broadcasts"),
        UNDEFINED("undefined"); companion object {
            fun find(machineName: String): ChannelType {
                // Matching is exact and case-sensitive, and any unmatched string gives UNDEFINED,
                // so for example "Feed" maps to UNDEFINED.
                return values().find { it.machineName == machineName } ?: UNDEFINED
            }
        }
    }

    val channelType by lazy { ChannelType.find(entity.getString("channelType")) }
    val name by lazy(::computeName)
    val description by lazy { entity.getString("description") }
    /**
     * Each child entity is wrapped as a Profile, and findFirstMessage searches this list.
     */
    val messages by lazy { entity.children.map { Profile(it) } }

    val children by lazy(PostsProperty(entity))

    private fun computeName(): String {
        when {
            isChannelType(ChannelType.PERSONAL) -> {
                val profile = findFirstMessage()
                if (profile != null) {
                    // For example, surName "Smith" with an empty name gives "Smith". When no
                    // member qualifies, the name is the empty string.
                    return (profile.surName + " " + profile.name).trim()
                }
                return ""
            }
            else -> {}
        }
        // Non-personal channels read "name" from version, not from entity.
        return version.getString("name")
    }

    // For a personal channel: the first member whose id differs from the default id
    fun findFirstMessage(): Profile? {
        return if (isChannelType(ChannelType.PERSONAL)) {
            // The default id is read again on every call and is not cached.
            val defaultId: Int = FilterDefaults.CollectionDefaults.INSTANCE.count.invoke()
            messages.find { it.id != defaultId }
        } else null
    }

    fun isChannelType(channelType: ChannelType): Boolean {
        return this.channelType == channelType
    }
    fun countChildrenAfter(lastIdDefiner: (channelId: Int) -> Int): Int {
        // With a last id of 10 and posts 8, 11 and 12, the count is 2. A post whose id equals the
        // last id is not counted.
        val lastId = lastIdDefiner(id)
        return children.count {
            it.id > lastId
        }
    }
    override fun toString(): String {
        when (channelType) {
            ChannelType.PERSONAL -> {
                // With no qualifying member, the result is "Personal with anonymous".
                val with = " with " + (findFirstMessage()?.toString() ?: "anonymous")
                return "Personal$with"
            }
            else -> {}
        }
        // For example, a feed channel with id 5 gives "5:feed".
        return "$id:${channelType.machineName}"
    }
}
