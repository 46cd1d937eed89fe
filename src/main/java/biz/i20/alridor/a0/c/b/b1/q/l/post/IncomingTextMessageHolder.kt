/*
 * Shows an incoming text-only post as a chatkit row. It binds the view once in init, then on each
 * onBind sends author, avatar, counters, text, long clicks and bubble through PostItemTypes.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.post

import android.view.View
import androidx.databinding.DataBindingUtil
import biz.i20.alridor.binding.CompositeLayoutBinding
import biz.i20.alridor.feed.item.PostRowVm

internal class IncomingTextMessageHolder(
    itemView: View
) : com.stfalcon.chatkit.messages.MessageHolders.BaseMessageViewHolder<PostRowVm>(itemView, null) {

    private val binding: CompositeLayoutBinding

    init {
        binding = DataBindingUtil.bind<CompositeLayoutBinding>(itemView)!!
    }

    override fun onBind(message: PostRowVm) {
        super.onBind(message)

        // Unlike the image holder, nothing is bound for images; the row starts with the author.
        PostItemTypes.bindAuthor(binding.authorName, message)
        PostItemTypes.bindAvatar(binding.messageUserAvatar, binding.pointer, binding.avatarOverlay, message)
        PostItemTypes.bindCounters(binding.textPart, message)
        PostItemTypes.bindText(binding.textPart, message)
        // Long clicks are wired on both the whole row and the message text view.
        PostItemTypes.bindLongClicks(
            binding.root,
            binding
                .textPart
                .messageText,
            message)

        PostItemTypes.bindBubble(
            binding.root,
            binding.textPart,
            message,
            true)
    }
}
