/*
 * Shows one event's detail page as a vertical stack of section parts inside a scroll view, and
 * keeps those parts in step with the event's data. createView builds each part's view once, in a
 * fixed order. onViewCreated subscribes to the entity stream, and every emission replaces the
 * event field and is pushed to the parts through bindTo on the main thread. createEntityStream
 * supplies that data by fetching the event by id and parsing it as an "event" entity. Sharing,
 * reloading, favorite toggling and note refreshes all read the shared event field, and
 * dispatchEvent rebinds single parts for matching update events.
 */
package biz.i20.alridor.event.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.ui.text.dpToPx
import biz.alridor.ids.R
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.attach.Event
import biz.i20.alridor.action.json.EntityImporter
import biz.i20.alridor.component.Component
import biz.i20.alridor.collection.flow.FlaggedEntityFilter
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent
import biz.i20.alridor.ui.core.components.contest.ParticipantSectionMapper
import biz.i20.alridor.assetlist.AssetAdapter
import biz.i20.alridor.assetlist.AssetListView
import biz.i20.alridor.widget.composite.CompositeHolder
import biz.i20.alridor.widget.composite.CompositeModule
import biz.i20.alridor.hashtag.HashTagsAdapter
import biz.i20.alridor.hashtag.HashTagsViewHolder
import biz.i20.alridor.ui.common.component.part.header.event.EventSectionAdapter
import biz.i20.alridor.ui.common.component.part.header.event.EventSectionHolder
import biz.i20.alridor.list.section.entity.EntityListSection
import biz.i20.alridor.list.section.entity.ListViewHolderItem
import biz.i20.alridor.list.section.asset.MediaListAdapter
import biz.i20.alridor.ng.engine.component.parts.options.EntityOptionsPartView
import biz.i20.alridor.rating.RatingPresenter
import biz.i20.alridor.rating.RatingViewHolder
import biz.i20.alridor.widget.text.module.TextModule
import biz.i20.alridor.widget.text.module.TextViewHolder
import biz.i20.alridor.widget.text.style.BoldBodyTextStyler
import biz.i20.alridor.a0.c.b.rx.VotePresenter
import biz.i20.alridor.a0.c.b.events.NoteEvent
import biz.i20.alridor.permission.PermissionChecker
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.alarm.condition.ScheduleRegistrar
import biz.i20.alridor.alarm.condition.AnyCondition
import biz.i20.alridor.stream.FavoritesKt.isFavorite
import biz.i20.alridor.stream.FavoritesKt.setFavorite
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.ViewHelper
import biz.i20.alridor.util.ViewColors.withAlpha
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.sort.SortPresets
import biz.i20.data.database.catalog.Event as Event2
import biz.i20.data.database.content.media.MediaItem
import biz.i20.data.database.content.media.VideoContent
import io.reactivex.Single
import timber.log.Timber

class EntityDetailScreen(obj: PageViewModel<*, *>, parent: Component?) : VotePresenter(obj, parent) {

    private lateinit var table: LinearLayout

    /**
     * Starts from the inherited entity and is replaced on every stream emission and after a note
     * create or delete, so later reads see the latest wrapper.
     */
    private var event = Event2(entity)

    /**
     * Lazy, so the ScheduleRegistrar is only built when toggleFavorite first reads api, not when
     * the screen is constructed.
     */
    private val apiLazy = lazy { AnyCondition.createForCurrentInstance(currentActivity) }
    private val bookmarkPart = EventSectionAdapter(this)
    /**
     * Null unless the permission function showCategoryAsMainBlock is granted; createView and
     * bindTo then skip the tag block.
     */
    private val categoryBlockPart = createCategoryPart()
    private val infoPart = RatingPresenter(currentActivity, this)
    private val titlePart = TextModule(BoldBodyTextStyler(), null)
    private val mediaSource = MediaListAdapter(currentActivity)
    /**
     * Combines titlePart and mediaSource under one holder; bindTo sets the title text separately
     * and feeds the media list through setData.
     */
    private val mediaPart = CompositeModule<List<EntityWrapper>>(titlePart, mediaSource)
    private val infoHeaderPart = TextModule()
    private val summaryPart = AssetAdapter(currentActivity)
    private val relatedPart = EntityListSection(this, null, null)
    // Users are mapped to list items relative to the current entity
    private val userPart = EntityListSection(this, { data -> ParticipantSectionMapper(entity).group(data) }, null)
    private val organizationPart = EntityListSection(this, null, null)
    /**
     * Holds the state chosen by the most recent toggleFavorite; it is not read from storage when
     * the screen opens.
     */
    private var favoriteEnabled = false

    companion object MediaCollector {
        // Video content found among the entity's extras and its video items
        fun collectMedia(event: EntityWrapper): List<VideoContent> {
            // Extras come first, then items of type video. mapNotNull drops anything the factory
            // cannot turn into a media item, and filterIsInstance keeps only video content, so two
            // extras plus one video item yield between 0 and 3 results.
            val raw = event.extras + event.getItemsOfType("video")
            return raw
                .mapNotNull { MediaItem.MediaItemFactory.create(it) }
                .filterIsInstance<VideoContent>()
        }
    }

    /**
     * Each call pushes the current entity to entitiesUpdates before answering, so every busy check
     * also republishes the entity to that stream's subscribers.
     */
    override fun isBusy(): Boolean {
        dataContext.entitiesUpdates.onNext(listOf(event.entity))
        return super.isBusy()
    }

    override fun dispatchEvent(eventObject: Event) {
        // Handled before the superclass sees it. A non-matching filter ends dispatch, FAVORITE
        // wins over BOOKMARKED when both flags are set, and a matching update with neither flag
        // falls through to super.
        if (eventObject.eventType == "SPECIAL_ENTITY_UPDATED") {
            // For this event type the payload must be a FlaggedEntityFilter; the unchecked cast
            // throws otherwise.
            val filter = eventObject.payload as FlaggedEntityFilter
            if (!filter.matches(entity)) return
            if (filter.flags.contains("FAVORITE")) {
                optionsPresenter.bindEntity(entity)
                return
            }
            if (filter.flags.contains("BOOKMARKED")) {
                bookmarkPart.onEvent(eventObject)
                return
            }
        }
        super.dispatchEvent(eventObject)
        // Note updates are handled only after the superclass has processed the event.
        when (eventObject.eventType) {
            "notesIsUpdated" -> refreshOnNoteChange(eventObject.payload as NoteEvent)
        }
    }

    override fun onStart() {
        super.onStart()
        optionsPresenter.bindEntity(entity)
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        // doOnNext stores the new wrapper before map reads it, so the field and the bound value
        // always match; observeOn moves bindTo, where the parts are updated, onto the main thread.
        val stream = entityStream
            .doOnNext { this.event = Event2(it) }
            .map { this.event }
            .doOnComplete { Timber.e("") }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        connect(stream.subscribe(::bindTo, Timber::e))
    }

    fun reload() {
        // The loader color at 25% alpha stays shown until loadPolls invokes the callback, which is
        // the only place here that hides it.
        ViewHelper.showActivityProgressBarWithColor(
            withAlpha(
                ThemeManager.ColorType.LOADER_COLOR,
                0.25f
            )
        )
        connect(
            PollLoader.INSTANCE.loadPolls(this, event.entity, {
                ViewHelper.hideProgressBar()
            })
        )
    }

    fun shareEvent() {
        val activity = currentActivity
        val settings = SettingsManager.Companion.current
        // The template receives the application name, the event link and the event name, in that
        // order.
        AppUtils.INSTANCE.shareText(
            activity,
            activity.getString(
                R.string.share_text_template,
                settings.applicationName,
                settings.eventLink,
                event.name
            )
        )
    }

    /**
     * Example: for a non-favorite event, the flag becomes true locally, registerEventAsync runs
     * with errors only logged, an entityUpdated event with FAVORITE bubbles up, and the liked
     * alert shows. Toggling back unregisters the event and shows no alert.
     */
    fun toggleFavorite() {
        val e = event.entity
        val wasFavorite = isFavorite(e)
        favoriteEnabled = !wasFavorite
        // The stored flag changes before the remote request, whose result is never awaited; a
        // failed request leaves the local value as set.
        setFavorite(e, favoriteEnabled)
        (if (wasFavorite) {
            api.unregisterEventAsync(e)
        } else {
            api.registerEventAsync(e)
        }).subscribe({}, Timber::e)
        bubbleEvent(EventFactory.entityUpdated(e.modelId, listOf("FAVORITE")))
        if (favoriteEnabled) {
            AlertManager.INSTANCE.showLikedStatus(e)
        }
    }

    fun openEntityList() {
        executeAction(
            NavigationActions.createActionWithDefaults(
                NavigationActions.instance, WorkshopEventComponent.createFor(event.entity), null, null, 6, null
            )
        )
    }

    override fun createView(ctx: Context, group: ViewGroup?): View {
        // Parts are added in the same order that bindTo fills them, so these addView calls fix
        // their top-to-bottom order on screen; the 96dp bottom padding leaves space below the last
        // list.
        table = LinearLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            setPadding(0, 0, 0, 96.dpToPx())
        }
        table.addView((bookmarkPart.getOrCreateViewHolder(ctx, table) as EventSectionHolder).root)
        table.addView((voteTextBuilder.getOrCreateView(ctx, table) as TextViewHolder).root)
        table.addView(
            (optionsPresenter.getOrCreateViewHolder(
                ctx,
                table
            ) as EntityOptionsPartView).root
        )
        categoryBlockPart?.let {
            // If the tag holder is null, return@let skips adding it rather than passing null to
            // addView.
            table.addView(
                (it.getOrCreateViewHolder(ctx, table) as HashTagsViewHolder?)?.root ?: return@let
            )
        }
        table.addView((infoPart.getOrCreateViewHolder(ctx, table) as RatingViewHolder).root)
        table.addView((mediaPart.getOrCreateViewHolder(ctx, table) as CompositeHolder).root)
        table.addView((infoHeaderPart.getOrCreateView(ctx, table) as TextViewHolder).root)
        table.addView((summaryPart.getOrCreateViewHolder(ctx, table) as AssetListView).root)
        table.addView(
            (relatedPart.getOrCreateViewHolder(ctx, table) as ListViewHolderItem).root
        )
        table.addView((userPart.getOrCreateViewHolder(ctx, table) as ListViewHolderItem).root)
        table.addView(
            (organizationPart.getOrCreateViewHolder(ctx, table) as ListViewHolderItem).root
        )
        // The scroll view fills its parent while the table wraps its content, so the whole stack
        // scrolls as one.
        return NestedScrollView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(table)
            isNestedScrollingEnabled = false
        }
    }

    override fun toString(): String {
        return event.entity.getString("name")
    }

    /**
     * observeOn comes before the maps, so parsing into an "event" entity and wrapping both run on
     * the main thread.
     */
    override fun createEntityStream(): Single<EntityWrapper> {
        return ZalveroApiManager.current
            .getEvent(entity.id.toLong())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { EntityImporter.Companion.instance().parseEntity("event", it, true) }
            .map(::EntityWrapper)
    }

    private fun bindTo(event: Event2) {
        // Shows the top bar's edit icon when the user may edit events and removes it otherwise;
        // the edit flow starts only from a tap on that icon.
        EventDelegate(this).onEditClick()
        // Every part below binds from this parameter's entity, which shadows the field, though
        // onViewCreated passes the same wrapper.
        val profile = event.entity
        bookmarkPart.setData(profile)
        voteTextBuilder.updateText(assembleVoteStatusText(profile))
        optionsPresenter.bindEntity(profile)
        categoryBlockPart?.loadTags(profile)
        infoPart.setData(profile)
        titlePart.updateText(getString(R.string.media_files_title))
        mediaPart.setData(
            MediaListAdapter.filter(
                profile,
                listOf("audio", "video", "assetGallery")
            )
        )
        infoHeaderPart.updateText(profile.getString("info"))
        summaryPart.showEntity(profile)
        // Related entries are the entity's parent list ordered by start date.
        relatedPart.setData(SortPresets.INSTANCE.dateStartSort().sortEntities(profile.getParentList()))
        userPart.reloadEntityTypes(profile, "user")
        organizationPart.setEntityTypes(profile, "organization")
    }

    private val api: ScheduleRegistrar
        get() = apiLazy.value

    private fun createCategoryPart(): HashTagsAdapter? {
        return if (shouldShowCategoryAsMainBlock())
            HashTagsAdapter(currentActivity)
        else
            null
    }

    private fun shouldShowCategoryAsMainBlock() =
        PermissionChecker.INSTANCE.hasFunction("showCategoryAsMainBlock")

    private fun refreshOnNoteChange(info: NoteEvent) {
        // count is compared with the entity id, so only notes for this event pass; only CREATE and
        // DELETE trigger a reload, and other types are ignored.
        if (info.count != event.entity.id) return
        if (info.type != NoteEvent.EventType.CREATE && info.type != NoteEvent.EventType.DELETE) {
            return
        }
        loadCachedEntity()
        // Built after loadCachedEntity, so the new wrapper and the options part see whatever that
        // call leaves in entity.
        event = Event2(entity)
        optionsPresenter.bindEntity(entity)
    }


}
