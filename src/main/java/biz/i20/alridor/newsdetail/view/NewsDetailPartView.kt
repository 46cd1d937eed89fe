/*
 * Builds a scrolling detail screen for one article entity and rebinds every section whenever that
 * entity is emitted again. createView stacks each section's view root, in a fixed order, into a
 * vertical LinearLayout inside a NestedScrollView. onViewCreated subscribes to observeEntity,
 * wraps each emission in News, stores it in news and calls bindTo on the main thread to push it
 * into every section. dispatchEvent sends matching like or bookmark updates straight to their
 * section. isBusy republishes the current news entity on each call, so it reads the field the
 * subscription writes.
 */
package biz.i20.alridor.newsdetail.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.ui.text.dpToPx
import biz.alridor.ids.R
import biz.i20.alridor.component.Component
import biz.i20.alridor.collection.flow.FlaggedEntityFilter
import biz.i20.alridor.entity.TitleFavoriteHeader
import biz.i20.alridor.list.section.asset.MediaListAdapter
import biz.i20.alridor.list.section.asset.MediaListSection
import biz.i20.alridor.assetimage.component.AssetImagePresenter
import biz.i20.alridor.assetimage.component.ImagesSliderViewHolder
import biz.i20.alridor.favorite.FavoriteComponent
import biz.i20.alridor.favorite.FavoriteItem
import biz.i20.alridor.newsheader.NewsHeaderPresenter
import biz.i20.alridor.newsheader.NewsHeaderView
import biz.i20.alridor.newsdate.NewsDateCommentAndLikePresenter
import biz.i20.alridor.newsdate.NewsDateCommentAndLikeView
import biz.i20.alridor.ng.engine.component.parts.options.EntityOptionsPartView
import biz.i20.alridor.program.ProgramPresenter
import biz.i20.alridor.program.ProgramViewHolder
import biz.i20.alridor.widget.text.style.TitleTextStyler
import biz.i20.alridor.widget.text.module.TextModule
import biz.i20.alridor.widget.text.module.TextViewHolder
import biz.i20.alridor.widget.web.WebModule
import biz.i20.alridor.widget.web.WebViewHolder
import biz.i20.alridor.a0.c.b.rx.VotePresenter
import biz.i20.alridor.attach.Event
import biz.i20.data.database.wrapper.PageViewModel
import biz.lorronia.database.article.Article as News
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class NewsDetailPartView(model : PageViewModel<*, *>, parent : Component?): VotePresenter(model, parent) {

    /**
     * The vertical container for all section roots. It is lateinit and only set in createView, so
     * reading it earlier throws.
     */
    lateinit var table : ViewGroup
    private lateinit var favoriteTitleLayout: TitleFavoriteHeader
    /**
     * Starts from the entity at construction and is replaced on every observed emission. isBusy
     * reads it, so it always holds the latest wrapper.
     */
    var news = News(entity)

    private val attachmentsSection = NewsHeaderPresenter.factory.create(currentActivity, null)
    private val relatedSection = TextModule(TitleTextStyler(), null)
    /**
     * Keyed on the entity id and type captured at construction, not on later emissions.
     */
    private val bookmarkSection = FavoriteComponent(this, entity.entityId, entity.entityType)
    private val likeSection = NewsDateCommentAndLikePresenter.factory.create(this)
    private val optionsSection = MediaListAdapter(currentActivity)
    private val commentSection = AssetImagePresenter.factory.create(currentActivity)
    private val tagSection = WebModule(null, 1, null)
    private val shareSection = ProgramPresenter(currentActivity)

    /**
     * Runs once per emission with no check for repeats, so each emission rebinds every section and
     * creates a new NewsItemActions.
     */
    private fun bindTo(item : News){
        NewsItemActions(this, item).addEditAction()
        attachmentsSection.updateArticle(item)
        relatedSection.updateText(item.name)
        likeSection.updateNews(item)
        voteTextBuilder.updateText(assembleVoteStatusText(item.entity))
        optionsPresenter.bindEntity(item.entity)
        optionsSection.bindEntityTypes(item.entity, "video", "audio", "assetGallery", "document")
        commentSection.updateEntity(item.entity)
        tagSection.loadData(item.info)
        shareSection.setProgramEntity(item.entity)
    }

    /**
     * Every call emits a one-element list with the current news entity into
     * voteContext.entitiesUpdates, then returns the superclass answer unchanged.
     */
    override fun isBusy(): Boolean {
        voteContext.entitiesUpdates.onNext(mutableListOf(news.entity))
        return super.isBusy()
    }

    fun isScrollable(): Boolean = false

    override fun dispatchEvent(eventObject: Event) {
        // Only this event type is routed here, and its payload is read as a FlaggedEntityFilter.
        if(eventObject.eventType == "SPECIAL_ENTITY_UPDATED"){
            val value = eventObject.payload as FlaggedEntityFilter
            // A filter that does not match this entity ends the call here, so super never sees the
            // event.
            if(!value.matches(entity)) return
            // "liked" is tested first. A filter with both "liked" and "BOOKMARKED" therefore
            // refreshes only likeSection.
            if(value.flags.contains("liked")) {
                likeSection.refresh()
                return
            }else if(value.flags.contains("BOOKMARKED")){
                bookmarkSection.onEvent(eventObject)
                return
            }
        }
        // Reached for every other event type, and for matching updates that carry neither flag.
        super.dispatchEvent(eventObject)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // doOnNext stores the wrapper before map reads it, so map always returns the instance just
        // built. observeOn moves bindTo onto the main thread, where it touches views. Errors are
        // logged through Timber.e and, as in Rx, end the stream.
        connect(observeEntity()
                .doOnNext {
                    news = News(it)
                }
                .map { news }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindTo, Timber::e))
    }

    override fun createView(ctx: Context, group: ViewGroup?): View {

        // The 96dp bottom padding adds space after the last section. SHOW_DIVIDER_MIDDLE draws the
        // 8dp divider only between children, never at the ends.
        table = LinearLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            setPadding(0, 0, 0, dpToPx(96))
            dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.divider_8dp)
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }

        // The header has two frames, filled below with the title text view and the bookmark view.
        favoriteTitleLayout = TitleFavoriteHeader.Companion.createHolder(ctx, table) as TitleFavoriteHeader

        favoriteTitleLayout.titleFrame.addView((relatedSection.getOrCreateView(ctx,
                favoriteTitleLayout.titleFrame) as TextViewHolder)
                .root)
        favoriteTitleLayout.favoriteFrame.addView((bookmarkSection.getOrCreateView(ctx,
                favoriteTitleLayout.favoriteFrame) as FavoriteItem)
                .root)

        // The addView order sets the top-to-bottom order on screen: header, title and favorite
        // row, date and like row, vote text, options, media list, image slider, web content,
        // program.
        table.addView(
                (attachmentsSection.getOrCreateView(ctx,
                        table) as NewsHeaderView)
                        .root)
        table.addView(
                favoriteTitleLayout.root
        )
        table.addView(
                (likeSection.getOrCreateView(ctx,
                        table) as NewsDateCommentAndLikeView)
                        .root)
        table.addView(
                (voteTextBuilder.getOrCreateView(ctx,
                        table) as TextViewHolder)
                        .root)
        table.addView(
                (optionsPresenter.getOrCreateViewHolder(ctx,
                        table) as EntityOptionsPartView)
                        .root)
        table.addView(
                (optionsSection.getOrCreateViewHolder(ctx,
                        table) as MediaListSection)
                        .root)
        table.addView(
                (commentSection.getOrCreateView(ctx,
                        table) as ImagesSliderViewHolder)
                        .root)
        table.addView(
                (tagSection.getOrCreateView(ctx,
                        table) as WebViewHolder)
                        .root)
        table.addView(
                (shareSection.getOrCreateView(ctx,
                        table) as ProgramViewHolder)
                        .root)
        // Fills its parent and holds the table. Nested scrolling is disabled, so this view does
        // not dispatch nested scroll events to an enclosing scrolling parent.
        return NestedScrollView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(table)
            isNestedScrollingEnabled = false
        }
    }

}
