/*
 * Shows an outgoing text-only post. It is the smallest row: counters, text, long clicks and the
 * bubble, with no author, avatar or image.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.post

import android.view.View
import androidx.databinding.DataBindingUtil
import biz.i20.alridor.binding.WrapperBinding
import biz.i20.alridor.feed.item.PostRowVm

internal class OutgoingTextMessageHolder(
    itemView: View
) : com.stfalcon.chatkit.messages.MessageHolders.BaseMessageViewHolder<PostRowVm>(itemView, null) {

    private val binding: WrapperBinding

    init {
        binding = DataBindingUtil.bind<WrapperBinding>(itemView)!!
    }

    override fun onBind(message: PostRowVm) {
        super.onBind(message)

        PostItemTypes.bindCounters(binding.textPart, message)
        PostItemTypes.bindText(binding.textPart, message)
        PostItemTypes.bindLongClicks(binding.root,
            binding
                .textPart
                .messageText,
            message)

        // This passes false as the outgoing image holder does, so both outgoing rows share one
        // bubble style.
        PostItemTypes.bindBubble(binding.root, binding.textPart, message, false)
    }


}
