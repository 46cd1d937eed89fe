/*
 * Shows an incoming post that has images as a row in a chatkit message list. The binding is made
 * once per inflated view in init and reused on every rebind. onBind passes the bound views and the
 * PostRowVm to the PostItemTypes helpers, from the image down to the bubble.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.post

import android.view.View
import androidx.databinding.DataBindingUtil
import biz.i20.alridor.binding.ComponentBinding
import biz.i20.alridor.chat.channel.AttachedImagesView
import biz.i20.alridor.feed.item.PostRowVm

internal class IncomingImageMessageHolder(itemView: View) :
    com.stfalcon.chatkit.messages.MessageHolders.BaseMessageViewHolder<PostRowVm>(itemView, null) {

    private val binding: ComponentBinding

    init {
        // If bind returns null, the !! throws here, so the holder is never built without its
        // binding.
        binding = DataBindingUtil.bind<ComponentBinding>(itemView)!!
    }

    override fun onBind(message: PostRowVm) {
        super.onBind(message)

        PostItemTypes.bindImage(AttachedImagesView(binding.postImage, message.parent.currentActivity), message)
        PostItemTypes.bindAuthor(binding.authorName, message)
        PostItemTypes.bindAvatar(binding.messageUserAvatar, binding.pointer, binding.avatarOverlay, message)
        PostItemTypes.bindCounters(binding.textPart, message)
        PostItemTypes.bindText(binding.textPart, message)
        PostItemTypes.bindLongClicks(
            binding.root,
            binding.textPart.messageText,
            message)

        // The bubble is bound last, after text and counters; incoming holders pass true here and
        // the outgoing ones pass false.
        PostItemTypes.bindBubble(
            binding.root,
            binding.textPart,
            message,
            true)
    }

}
