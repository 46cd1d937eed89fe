package biz.i20.alridor.channel.author

import android.content.Context
import biz.alridor.ids.R
import biz.i20.alridor.chat.channel.AvatarImageLoader
import biz.i20.alridor.session.AppTagManager
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.d.q.channel.Channel

class ChannelVm(
    private val ctx: Context,
    private val channel: Channel,
) {

    private fun resolveName(): String {
        // Personal channels take their title from the first message's author, surname first. The
        // trim drops the stray space when one part is empty. With no first message, the anonymous
        // string is shown.
        return if (channel.isChannelType(Channel.ChannelType.PERSONAL))
            channel.findFirstMessage()?.let { "${it.surName} ${it.name}".trim() } ?: ctx.getString(R.string.anonymous)
        else channel.entity.getString("name")
    }

    /**
     * Only the first child is used as the owner. A channel with no children yields null.
     */
    private fun resolveOwner(): com.stfalcon.chatkit.commons.models.IMessage? = channel
        .children
        .firstOrNull()
        ?.let {
            DisplayAuthor(ctx, it)
        }

    /**
     * Resolved once, on first read, so the child lookup is not repeated.
     */
    private val ownerLazy by lazy { resolveOwner() }

    /**
     * Computed on first access and then cached, so a later change to the channel will not update
     * the name.
     */
    private val displayNameLazy by lazy { resolveName() }

    val ownerVm: com.stfalcon.chatkit.commons.models.IMessage? get() = ownerLazy

    constructor(ctx: Context, channel: EntityWrapper) : this(
        ctx,
        Channel(channel),
    )

    val channelKey = AvatarImageLoader.getAvatarKey(channel)
    val owner: com.stfalcon.chatkit.commons.models.IMessage? get() = ownerVm
    /**
     * Evaluated once at construction. It counts the children after the post id stored under this
     * channel's tag, and it does not refresh if the tag changes later.
     */
    val lastPostId: Int = channel.countChildrenAfter { chatId ->
        AppTagManager.Companion.getInstance().getTagInt("channel", chatId.toLong(), "TAG_CHANNEL_LAST_POST_ID")
    }
    val title get() = displayName
    val displayName get() = displayNameLazy

    /**
     * Equality compares what is displayed: key, last post id, owner's a() and name. Two instances
     * that show the same thing compare equal.
     */
    override fun equals(other: Any?): Boolean = if (other is ChannelVm) {
        this.channelKey == other.channelKey
                && this.lastPostId == other.lastPostId
                && this.ownerVm?.getText() == other.ownerVm?.getText()
                && this.displayName == other.displayName
    } else false

    override fun hashCode(): Int {
        var result = ctx.hashCode()
        result = 31 * result + channel.hashCode()
        return result
    }

    override fun toString(): String = "ChannelVm(ctx=$ctx, channel=$channel)"

}
