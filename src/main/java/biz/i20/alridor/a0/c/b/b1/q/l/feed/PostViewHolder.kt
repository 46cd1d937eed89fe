/*
 * Binds one feed row from a PostItemVm. The FooterBinding is created once per holder.
 * PostContentBinder fills its footer part from the post data and parent, then
 * ChannelFeedTypes.bindPost fills its header part.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.feed

import android.view.View
import androidx.databinding.DataBindingUtil
import biz.i20.alridor.binding.FooterBinding
import biz.i20.alridor.feed.item.PostItemVm
import com.stfalcon.chatkit.messages.MessageHolders

class PostViewHolder(itemView: View) : MessageHolders.BaseMessageViewHolder<PostItemVm>(itemView, null) {
    private val binding: FooterBinding = DataBindingUtil.bind(itemView)!!

    override fun onBind(message: PostItemVm) {
        super.onBind(message)
        val holder = PostContentBinder(message.postData, message.parent)

        holder.bind(binding.includedFooter)
        ChannelFeedTypes.bindPost(message, binding.includedHeader)

    }

}
