/*
 * Builds the list of posts for a channel feed. The date header is hidden, and there is a single
 * content type, 26, whose checker accepts every message, so each post uses PostViewHolder and
 * channel_feed_item on both the incoming and outgoing sides. PostViewHolder calls bindPost to fill
 * the header part of a row from a PostItemVm. The two listener classes hold that view model and
 * its PostWrapper, and pass comment and like clicks back to the view model's callbacks.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.feed

import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import app.ui.text.setTextOrGone
import app.ui.text.setVisibleOrGone
import app.ui.text.setVisibleOrInvisible
import biz.alridor.ids.R
import biz.i20.alridor.binding.CheckableTextBinding
import biz.i20.alridor.feed.item.PostItemVm
import biz.i20.data.database.d.q.channel.PostWrapper
import com.stfalcon.chatkit.commons.models.IMessage as ChatMessage
import com.stfalcon.chatkit.messages.MessageHolders

class ChannelFeedTypes : MessageHolders() {

    init {
        // DateHeaderHolder collapses itself on bind, so date headers here take no space.
        setDateHeaderHolder(DateHeaderHolder::class.java)
        registerContentType(
            26,
            PostViewHolder::class.java,
            R.layout.channel_feed_item,
            PostViewHolder::class.java,
            R.layout.channel_feed_item,
            AllowAllFilter
        )
    }

    companion object {

        fun bindPost(postVm: PostItemVm, binding: CheckableTextBinding) {
            val data = postVm.postData

            with(binding.titleText) {
                // The count text is shown only for owned posts, is removed from layout otherwise,
                // and opens comments on click.
                setVisibleOrGone(postVm.isOwned)
                text = data.count.toString()
                setOnClickListener(CommentsClickListener(postVm, data))
            }
            with(binding.likes) {
                text = data.likes.toString()
                isChecked = data.isLiked
                // Likes become INVISIBLE rather than GONE, so the row keeps its layout, and they
                // stop taking clicks whenever they are hidden.
                setVisibleOrInvisible(postVm.isHighlighted)
                isClickable = postVm.isHighlighted
            }
            // The listener keeps the binding so the callback receives the likes view itself rather
            // than whatever view was clicked.
            binding.likes.setOnClickListener(LikeToggleListener(postVm, data, binding))
            with(binding.status) {
                val status = postVm.status
                setTextOrGone(status?.text)
                // With no status, the text color falls back to Color.BLACK.
                setTextColor(status?.color ?: Color.BLACK)
            }

        }


    }

    class CommentsClickListener(
        private val postVm: PostItemVm,
        private val data: PostWrapper
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            postVm.onCommentClick.invoke(data)
        }
    }

    class LikeToggleListener(
        private val postVm: PostItemVm,
        private val data: PostWrapper,
        private val binding: CheckableTextBinding
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A CompoundButton toggles before it calls its click listener, so this is already the
            // new checked state.
            val isChecked = (v as CompoundButton).isChecked
            val view = binding.likes
            postVm.onLikeClick.invoke(data, view, isChecked)
        }

    }

    /**
     * Selector which always accepts message view.
     */
    private object AllowAllFilter : MessageHolders.ContentChecker<ChatMessage> {
        override fun hasContentFor(m: ChatMessage?, type: Byte): Boolean = true
    }
}
