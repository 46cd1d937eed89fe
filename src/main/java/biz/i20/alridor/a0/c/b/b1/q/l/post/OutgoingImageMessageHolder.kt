/*
 * Shows an outgoing post with images. It binds the same image, text, counters, long-click and
 * bubble helpers as the incoming image row, but no author or avatar.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.post

import android.view.View
import androidx.databinding.DataBindingUtil
import biz.i20.alridor.binding.MainBinding
import biz.i20.alridor.chat.channel.AttachedImagesView
import biz.i20.alridor.feed.item.PostRowVm

internal class OutgoingImageMessageHolder(itemView: View) :
    com.stfalcon.chatkit.messages.MessageHolders.BaseMessageViewHolder<PostRowVm>(itemView, null) {


    private val binding: MainBinding

    init {
        binding = DataBindingUtil.bind<MainBinding>(itemView)!!
    }

    override fun onBind(message: PostRowVm) {
        super.onBind(message)

        PostItemTypes.bindImage(AttachedImagesView(binding.postImage, message.parent.currentActivity), message)

        // Here text is bound before counters, the reverse of the other three holders.
        PostItemTypes.bindText(binding.textPart, message)
        PostItemTypes.bindCounters(binding.textPart, message)
        PostItemTypes.bindLongClicks(binding.root,
            binding
                .textPart
                .messageText,
            message)

        // False marks the bubble as outgoing, against true in the incoming holders.
        PostItemTypes.bindBubble(binding.root, binding.textPart, message, false)

    }
}
