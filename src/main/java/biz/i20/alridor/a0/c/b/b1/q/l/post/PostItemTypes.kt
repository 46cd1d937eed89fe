/*
 * Sets up the holders for a channel's post list. Each PostRowVm becomes an image post (type 27) or
 * a text post (type 26), and each type has its own incoming and outgoing layout, plus a date
 * header with its own layout. PostTypeMatcher picks the type. The PostBinder companion holds
 * stateless functions that fill a row's author, text, counters, avatar, bubble colors and long
 * clicks. Its listener classes send clicks back to callbacks on the row's view model.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.post

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.ImageViewCompat
import app.ui.util.ViewGroupUtilsKt.removeFromParent
import app.ui.text.setHtmlOrGone
import app.ui.text.setVisibleOrGone
import app.ui.text.setVisibleOrInvisible
import biz.alridor.ids.R
import biz.i20.alridor.binding.ChannelTextPartialBinding
import biz.i20.alridor.componentdsl.bindLikesWith
import biz.i20.alridor.componentdsl.commentsText
import biz.i20.alridor.componentdsl.getContext
import biz.i20.alridor.channel.list.LinkCardHelper
import biz.i20.alridor.chat.channel.AttachedImagesView
import biz.i20.alridor.chat.channel.UrlAvatarImageLoader
import biz.i20.alridor.feed.item.PostRowVm
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem
import biz.i20.data.database.d.q.channel.Channel
import biz.i20.data.database.d.q.channel.PostWrapper
import com.stfalcon.chatkit.messages.MessageHolders
import java.util.ArrayList

class PostItemTypes : MessageHolders() {

    init {

        setDateHeaderConfig(
            DateHeaderViewHolder::class.java,
            R.layout.channel_date_header_layout
        )
        // The image type is registered before the text type, whose checker accepts every row, so
        // rows with images are tested for 27 first.
        registerContentType(
            27,
            IncomingImageMessageHolder::class.java,
            R.layout.channel_image_message_inc,
            OutgoingImageMessageHolder::class.java,
            R.layout.channel_image_message_out,
            PostTypeMatcher()
        )
        registerContentType(
            26,
            IncomingTextMessageHolder::class.java,
            R.layout.channel_text_message_inc,
            OutgoingTextMessageHolder::class.java,
            R.layout.channel_text_message_out,
            PostTypeMatcher()
        )
    }

    class PostTypeMatcher() : MessageHolders.ContentChecker<PostRowVm> {
        override fun hasContentFor(message: PostRowVm, type: Byte): Boolean {
            return when (type) {
                // A row is an image post when imageUrl is non-blank or at least one image is
                // attached; for example, a null imageUrl with an empty images list gives false.
                27.toByte() -> (!message.imageUrl.isNullOrBlank()) || message.postData.images.isNotEmpty()
                26.toByte() -> true
                else -> false
            }
        }

    }

    companion object PostBinder {
        fun bindImage(image: AttachedImagesView, vm: PostRowVm) {
            val data = vm.postData
            image.bind(data)
        }

        fun bindAuthor(authorName: TextView, vm: PostRowVm) {

            // Feedback channels always show the author's displayName, which may be null. Other
            // channels hide the name and return early when the row is not clickable.
            val author = if (vm.getChannel().isChannelType(Channel.ChannelType.FEEDBACK)) {
                vm.postData.author?.displayName
            } else {
                if (!vm.isClickable) {
                    authorName.visibility = View.GONE
                    return
                } else {
                    ChatMessageUtil.toViewModel(
                        vm.postData.author
                    ).getName()
                }
            }
            // Visibility is reset because a recycled view may still be GONE from an earlier
            // non-clickable row.
            authorName.text = author
            authorName.visibility = View.VISIBLE
        }

        fun bindText(binding: ChannelTextPartialBinding, postVm: PostRowVm) {
            with(binding) {
                val ctx: Context = binding.getContext()
                val data = postVm.postData
                messageText.setHtmlOrGone(postVm.text)

                // bindBubble sets these same views' colors again, so whichever of the two runs
                // last decides the final colors.
                messageText.setTextColor(
                    ContextCompat.getColorStateList(
                        ctx,
                        R.color.text_dark_primary
                    )
                )
                messageTime.setTextColor(
                    ContextCompat.getColorStateList(
                        ctx,
                        R.color.text_dark_secondary
                    )
                )

                likes.setOnClickListener(PostLikeToggleListener(postVm, data, binding))
                data.bindLikesWith(likes)

                comments.text = ctx.commentsText(data.count)

                comments.setOnClickListener(
                    PostCommentsClickListener(
                        postVm,
                        data
                    )
                )

                // For example, isStatusShown false with 3 likes shows the button. False with 0
                // likes hides it but keeps its space, and makes it unclickable.
                val isVisible = (postVm.isStatusShown) || data.likes > 0


                likes.setVisibleOrInvisible(isVisible)
                likes.isClickable = isVisible

                bindEntityLinks(postVm, binding)

            }
        }

        fun bindLongClicks(root: View, message: TextView, vm: PostRowVm) {
            with(root) {
                // Both listeners call vm.onLongClick with the row and the message view, so a long
                // press on the bubble or on the text gives the same result.
                setOnLongClickListener(BubbleLongClickListener(vm, message))
            }
            with(message) {

                setOnLongClickListener(MessageTextLongClickListener(vm, message))
            }
        }

        fun bindAvatar(avatar: ImageView, avatarPointer: ImageView, avatarOverlay: View, vm: PostRowVm) {
            val showImage = vm.flags != 0
            val imageVisibility = if (showImage) View.GONE else View.VISIBLE
            val overlayVisibility = if (showImage) View.INVISIBLE else View.VISIBLE
            avatar.visibility = vm.flags
            avatarOverlay.visibility = imageVisibility
            avatarPointer.visibility = overlayVisibility

            // The image loads from the author's avatar URL on every bind. Clicks are taken by the
            // overlay, not by the avatar view.
            val user = ChatMessageUtil.toViewModel(vm.postData.author)
            UrlAvatarImageLoader.INSTANCE.loadImage(
                avatar,
                user.getAvatar(), null
            )
            avatarOverlay.setOnClickListener(
                UserClickListener(
                    vm
                )
            )

        }

        fun bindCounters(textPartialBinding: ChannelTextPartialBinding, postVm: PostRowVm) {
            with(textPartialBinding) {
                // This sets likes' isClickable from isStatusShown alone, overwriting the value
                // bindText set, so when both run the later call wins.
                val sValue = postVm.isStatusShown

                likes.apply {
                    isEnabled = sValue
                    isClickable = sValue
                }

                comments.setVisibleOrGone(postVm.isHighlighted)

            }

        }

        fun bindBubble(
            root: View,
            binding: ChannelTextPartialBinding,
            vm: PostRowVm,
            isIncoming: Boolean
        ) {
            val bubbleBgNormal: Int
            var bubbleColorResId: Int

            if (isIncoming) {
                bubbleBgNormal = R.drawable.post_bubble_bg_incoming
                bubbleColorResId = R.color.post_bubble_color_incoming
            } else {
                bubbleBgNormal =
                    R.drawable.post_bubble_bg_outcoming
                bubbleColorResId = R.color.post_bubble_color_outcoming
            }

            val context = root.context
            var bubbleBg = bubbleBgNormal

            // A pinned row swaps both the drawable and the pointer color for the selected
            // variants, in either direction.
            val selected = vm.isPinned()
            if (selected) {
                bubbleBg =
                    R.drawable.post_bubble_bg_outcoming_selected
                bubbleColorResId =
                    R.color.post_bubble_color_outcoming_selected
            }

            // Every color below follows the same pinned check: dark resources for unpinned rows,
            // white for pinned ones.
            val authorColor = if (!selected) R.color.text_dark_primary else android.R.color.white

            val titleColor = if (!selected) R.color.text_dark_primary else android.R.color.white
            val checkBoxColor = if (!selected) R.color.text_dark_secondary else android.R.color.white
            val shareColor = if (!selected) R.color.text_dark_secondary else android.R.color.white
            val likeColor =
                if (!selected) R.color.post_like_button_tint else android.R.color.white

            // The !! makes a layout without bubble or pointer ids fail at bind time.
            val bubble = root.findViewById<View>(R.id.bubble)!!

            ImageViewCompat.setImageTintList(
                root.findViewById<ImageView>(R.id.pointer)!!,
                ColorStateList.valueOf(ContextCompat.getColor(context, bubbleColorResId))
            )

            bubble.setBackgroundResource(bubbleBg)

            with(binding) {
                messageText.setTextColor(ContextCompat.getColorStateList(context, authorColor))
                comments.setTextColor(ContextCompat.getColorStateList(context, titleColor))

                likes.setTextColor(ContextCompat.getColorStateList(context, checkBoxColor))
                messageTime.setTextColor(ContextCompat.getColorStateList(context, shareColor))
                // The like button's drawable gets its own tint as well as a text color, so a
                // pinned row shows a white button.
                CompoundButtonCompat.setButtonTintList(likes, ContextCompat.getColorStateList(context, likeColor))
            }

        }

        class PostLikeToggleListener(
            private val vm: PostRowVm,
            private val data: PostWrapper,
            private val binding: ChannelTextPartialBinding
        ) :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val isChecked = (v as CompoundButton).isChecked
                vm.onLikeClick.invoke(data, binding.likes, isChecked)
            }

        }
        class PostCommentsClickListener(
            private val vm: PostRowVm,
            private val data: PostWrapper
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the PostWrapper captured at bind time, which is why bindText creates a
                // new listener on every bind.
                vm.onCommentClick.invoke(data)
            }
        }
        private fun bindEntityLinks(postVm: PostRowVm, binding: ChannelTextPartialBinding) {
            val frame = binding.container
            // The container is cleared first so a reused row never keeps an earlier post's card.
            // With no badge, the method stops here and leaves the container empty.
            frame.removeAllViews()
            val entity = postVm.badge ?: return

            val m = ContentItem(entity)
            // The content item builds its own holder inside frame, and the link card wraps that
            // holder's view.
            val h = m.createViewHolder(frame)
            val cview = h.itemView
            val cardView = LinkCardHelper.instance.wrapInLinkCard(entity, cview)
            // addView throws for a child that still has a parent, so the card is first detached
            // from any parent.
            removeFromParent(cardView)
            frame.addView(cardView)

            m.bindView(h, ArrayList())


        }
        class UserClickListener(private val vm: PostRowVm) : View.OnClickListener {
            override fun onClick(v: View?) {
                // The callback receives vm.user, not the post author whose avatar is shown.
                vm.onAvatarClick.invoke(
                    vm.user
                )
            }
        }

        class MessageTextLongClickListener(
            private val vm: PostRowVm,
            private val message: TextView
        ) :
            View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                vm.onLongClick(vm, message)
                // Returning true consumes the long press, so no other long-click handling runs for
                // the view.
                return true
            }

        }

        class BubbleLongClickListener(
            private val vm: PostRowVm,
            private val message: TextView
        ) :
            View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                vm.onLongClick(vm, message)
                return true
            }

        }

    }
}
