/*
 * Shows a channel or feed post as the header of its comment thread, with permissions that depend
 * on the channel type. PostWrapper reads the target entity, PostContentBinder fills the
 * presentation part of the data-bound layout, and the controls show the comment count and like
 * state. When comments load, the list size is written into post.count and the label is refreshed.
 * A like toggle is gated by SignInGuard with a type-dependent check and sent through
 * PostLikeController. The label and checkbox are then redrawn from the same post object.
 */
package biz.i20.alridor.comments.post

import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import app.ui.text.setTextOrInvisible
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.ZalveroStrings
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.binding.ItemHolderBinding
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.controller.like.PostLikeController
import biz.i20.alridor.channel.list.LinkCardHelper
import biz.i20.alridor.a0.c.b.b1.q.l.feed.PostContentBinder
import biz.i20.alridor.comments.CommentsView
import biz.i20.alridor.comments.loader.CommentsPresenter
import biz.i20.alridor.util.SignInGuard
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.d.q.channel.Channel.ChannelType
import biz.i20.data.database.d.q.channel.PostWrapper
import biz.i20.data.database.wrapper.type.message.Comment

class PostCommentView(
    component: CommentsView,
    target: EntityWrapper,
    channelType: ChannelType
) : CommentsPresenter(
    component,
    target
) {

    /**
     * FEED selects the feed checks; every other type falls back to the channel checks, in
     * isInputVisible, canLike and like-button visibility alike.
     */
    val channelType: ChannelType = channelType

    private val post = PostWrapper(target)
    /**
     * post and this binder are declared before binding, and binding before the init block, because
     * initializers run in source order and init calls presenter.bind on binding.presentation.
     */
    private val presenter = PostContentBinder(post, component)

    private val binding: ItemHolderBinding = inflateBinding()

    override fun getView(): View
        = binding.root

    private val likeController = PostLikeController(this)

    override fun onCommentsLoaded(items: List<Comment>) {
        super.onCommentsLoaded(items)

        // Stores the loaded size so commentsAmountText picks its plural form and number from it;
        // for example, 7 comments show the form for 7.
        post.count = items.size

        binding.controls.commentsAmount.text = commentsAmountText()
    }

    override fun isInputVisible(): Boolean {
        return when (channelType) {
            ChannelType.FEED -> {
                LinkCardHelper.instance.canWriteFeedComment(target)
            }
            else -> LinkCardHelper.instance.canWriteChannelComment(target)
        }
    }

    init {


        // The post body is filled by the binder; this class only drives the controls row.
        presenter.bind(binding.presentation)

        binding.controls.commentsAmount.text = commentsAmountText()

        binding.controls.comment.setOnClickListener {
            component.focusInput()
        }

        binding.controls.comment.setVisibleOrGone(isInputVisible())


        binding.controls.likesAmount.setTextOrInvisible(likesText(post))
        binding.controls.like.setChecked(post.isLiked)

        binding.controls.like.setOnClickListener {
            toggleLike((it as CheckBox).isChecked)
        }

        // Button visibility uses the view-likes checks, while canLike below decides actual
        // permission with the write-comment checks.
        binding.controls.like.setVisibleOrGone(
            when (channelType) {
                ChannelType.FEED -> LinkCardHelper.instance.canViewFeedLikes()
                else -> LinkCardHelper.instance.canViewChannelLikes()
            }
        )
    }

    private fun canLike(): Boolean{
        return when(channelType){
            ChannelType.FEED -> LinkCardHelper.instance.canWriteFeedComment(target)
            else -> LinkCardHelper.instance.canWriteChannelComment(target)
        }
    }

    private fun commentsAmountText(): String {
        return activity.resources
            .getQuantityString(ZalveroStrings.comments, post.count, post.count)
    }


    private fun inflateBinding(): ItemHolderBinding {
        val lb = DataBindingUtil.inflate<ItemHolderBinding>(
            component.currentActivity.inflaterFrom(),
            LayoutIds.component_comment_target_post,
            null,
            false
        )

        // Hands this instance to the layout as its detail variable.
        lb.setDetail(this)

        return lb
    }

    /**
     * Same cases as the news header: liked with 2 likes gives the you-and-more text with 1, liked
     * alone gives you_liked, otherwise the plain count, or empty text when there are no likes.
     */
    private fun likesText(target: PostWrapper): String {
        val likes = target.likes
        val liked = target.isLiked

        val text = when {
            liked && likes > 1 -> activity.getString(StringIds.you_and_more_likers, likes - 1)
            liked -> activity.getString(StringIds.you_liked)
            likes > 0 -> likes.toString()
            else -> ""
        }

        return text
    }

    /**
     * Runs after the click has flipped the checkbox, so like is the state the user asked for.
     */
    private fun toggleLike(like: Boolean) {
        val canLike =
            SignInGuard.INSTANCE.requireSignIn({ canLike() }, component, null)

        if (canLike) {
            likeController.setLiked(post, like)

            // Redraws from the post object after the controller call rather than from the
            // requested state, so the checkbox ends up matching post.isLiked.
            binding.controls.likesAmount.setTextOrInvisible(likesText(post))
            binding.controls.like.isChecked = post.isLiked

        } else {
            // not allowed to like: undo the checkbox toggle
            binding.controls.like.isChecked = !like
        }

    }
}
