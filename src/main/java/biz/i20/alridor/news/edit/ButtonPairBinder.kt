package biz.i20.alridor.news.edit

import android.widget.Button
import app.ui.text.setVisibleOrGone
import biz.i20.alridor.news.attach.NewsWorkshopFragment
import biz.i20.alridor.news.attach.NewsWorkshopVm
import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy
import biz.lorronia.database.article.Article
import biz.lorronia.database.article.Article.ArticleStatus

/**
 * The news workshop's two buttons: an optional negative action and the positive one, chosen from
 * the news item's status and the user's rights. Every edit of the form reaches the actions that
 * keep a draft, so their buttons enable as the draft becomes valid.
 */
class ButtonPairBinder(
    private val negative: WorkshopButtonAction?,
    private val positive: WorkshopButtonAction,
) {

    fun bindButtons(negativeButton: Button, positiveButton: Button) {
        negativeButton.setVisibleOrGone(negative != null)
        negative?.bindButton(negativeButton)
        positive.bindButton(positiveButton)
    }

    fun setModifier(modifier: (NewsWorkshopVm) -> Unit) {
        listOfNotNull(negative, positive).forEach {
            when (it) {
                is SaveNewsAction -> it.applyModifier(modifier)
                is NewsEditor -> it.modify(modifier)
            }
        }
    }

    companion object {
        /**
         * New news: published at once when the review workflow is off or the user moderates,
         * else suggested for review. A news item waiting for review: a moderator rejects or
         * publishes it. A rejected one under the workflow: deleted or sent for review again.
         * Otherwise: deleted or updated.
         */
        fun create(workshop: NewsWorkshopFragment, news: Article?): ButtonPairBinder {
            val policy = NewsPolicy.INSTANCE
            val moderates = policy.canModerateNews()
            if (news == null) {
                val positive = if (!policy.isNewsFeatureEnabled() || moderates) {
                    SaveNewsAction(workshop, ArticleStatus.PUBLISHED, NewsWorkshopVm.forStatus(ArticleStatus.PUBLISHED))
                } else {
                    SuggestNewsAction(workshop)
                }
                return ButtonPairBinder(null, positive)
            }
            return when {
                news.status == ArticleStatus.IDLE_FOR_REVIEW && moderates ->
                    ButtonPairBinder(RejectNewsAction(workshop, news), PublishNewsAction(workshop, news, ArticleStatus.PUBLISHED))
                news.status == ArticleStatus.REJECTED && policy.isNewsFeatureEnabled() && !moderates ->
                    ButtonPairBinder(DeleteNewsAction(workshop, news), ReviewNewsAction(workshop, news))
                else -> ButtonPairBinder(DeleteNewsAction(workshop, news), NewsEditor(workshop, news))
            }
        }
    }
}
