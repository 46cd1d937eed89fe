/*
 * Shows a news article as the header of a comment thread: it inflates a data-bound layout, fills
 * in the article's image, title, comment count and like state, and wires up the comment and like
 * controls. The article is read through an Article wrapper built from the target entity. When
 * comments load, the list size goes into the wrapper's progress field and the count label is
 * refreshed. A like toggle goes through SignInGuard and LikeController; the wrapper is then
 * rebuilt from the entity and an entity-updated event is bubbled up.
 */
package biz.i20.alridor.comments.news

import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import app.ui.text.setTextOrInvisible
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.ZalveroStrings
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.binding.ComponentCommentTargetNewsBinding
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.controller.like.LikeController
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.comments.CommentsView
import biz.i20.alridor.comments.loader.CommentsPresenter
import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy
import biz.i20.alridor.util.ImageViewTarget
import biz.i20.alridor.util.SignInGuard
import biz.i20.data.database.wrapper.EntityWrapper
import biz.lorronia.database.article.Article
import biz.i20.data.database.wrapper.type.message.Comment
import com.bumptech.glide.Glide

class NewsCommentView(component: CommentsView, target: EntityWrapper) :
    CommentsPresenter(component, target) {

    /**
     * This is a var because toggleLike replaces it with a fresh wrapper after a like change;
     * commentsAmountText and likesText read whichever instance is current.
     */
    private var news: Article = Article(target)

    /**
     * Must stay declared above the init block: Kotlin runs initializers in source order, so moving
     * it below would leave binding unset when init touches its views.
     */
    private val binding: ComponentCommentTargetNewsBinding = inflateBinding()

    override fun getView(): View
        = binding.root

    private val likeController = LikeController(this)

    override fun onCommentsLoaded(items: List<Comment>) {
        super.onCommentsLoaded(items)

        // The loaded list size becomes the shown count; for example, 3 comments give progress 3.
        news.progress = items.size
        binding.controls.commentsAmount.text = commentsAmountText()
    }

    override fun isInputVisible(): Boolean {
        return NewsPolicy.INSTANCE.canViewAndWriteComments(target)
    }

    /**
     * The plural form and the displayed number both come from progress, so the label always
     * matches the last stored count.
     */
    private fun commentsAmountText(): String {
        return activity.resources.getQuantityString(
            ZalveroStrings.comments, news.progress,
            news.progress
        )
    }

    init {
        val articleTarget = news

        Glide.with(component.currentActivity)
            .load(articleTarget.imageUrl)
            .into(ImageViewTarget(binding.image))

        binding.title.text = articleTarget.name
        binding.controls.commentsAmount.text = commentsAmountText()

        binding.controls.comment.setOnClickListener {
            component.focusInput()
        }

        // The comment button uses the same policy check that decides whether the input is visible.
        binding.controls.comment.setVisibleOrGone(isInputVisible())

        binding.controls.likesAmount.setTextOrInvisible(likesText(news))
        binding.controls.like.setChecked(news.isLiked)

        binding.controls.like.setOnClickListener {
            toggleLike((it as CheckBox).isChecked)
        }

        binding.controls.like.setVisibleOrGone(NewsPolicy.INSTANCE.canLikeNews())


    }


    private fun inflateBinding(): ComponentCommentTargetNewsBinding {
        val lb = DataBindingUtil.inflate<ComponentCommentTargetNewsBinding>(
            component.currentActivity.inflaterFrom(),
            LayoutIds.component_comment_target_news,
            null,
            false
        )

        lb.setViewModel(this)

        return lb
    }

    /**
     * Cases run in order: liked with 5 likes gives the you-and-more text with 4; liked with 1 like
     * gives you_liked; not liked with 3 likes gives "3"; no likes and not liked gives empty text.
     */
    private fun likesText(target: Article): String {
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
     * By the time this runs, the click has already flipped the checkbox, so like is the requested
     * new state.
     */
    private fun toggleLike(like: Boolean) {
        val newTagert = news.entity
        val canLike =
            SignInGuard.INSTANCE.requireSignIn({ NewsPolicy.INSTANCE.canLikeNews() }, component, null)

        if (canLike) {
            likeController.setLiked(newTagert, like)

            // Rebuilding the wrapper from the same entity makes likes and isLiked be read again
            // after the controller call, before the label and checkbox are redrawn.
            news = Article(newTagert)

            binding.controls.likesAmount.setTextOrInvisible(likesText(news))
            binding.controls.like.isChecked = news.isLiked

            // Reports the change under the article's generated id, with liked as the changed field
            // name.
            component.bubbleEvent(EventFactory.entityUpdated(news.generatedId, listOf("liked")))
        } else {
            // not allowed to like: undo the checkbox toggle
            binding.controls.like.isChecked = !like
        }

    }

}
