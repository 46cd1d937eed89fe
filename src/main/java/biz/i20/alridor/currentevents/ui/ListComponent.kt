/*
 * Drives a scrolling list screen built from a view-component description. The constructor reads
 * the description's filters to decide on a time header and a "mine" refresh trigger. createView
 * inflates the layout and sets up the RecyclerView. onViewCreated then connects refresh gestures,
 * filter changes and content triggers to the presenter from createListViewFlow. Lifecycle calls
 * and any events not consumed here are passed on to that presenter. createView must run before
 * onViewCreated, because it assigns mViewHolder.
 */
package biz.i20.alridor.currentevents.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.access.RealmEntityStore
import biz.alridor.ids.R
import biz.i20.alridor.api.ResponseListener
import biz.i20.alridor.component.Component
import biz.i20.alridor.collection.rx.CollectionFlowComponent
import biz.i20.alridor.collection.component.data.ComponentListPresenter as ListViewFlow
import biz.i20.alridor.event.detail.EventEditPolicy
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent
import biz.i20.alridor.menu.actions.ActionItem
import biz.i20.alridor.education.ItemDividerFactory
import biz.i20.alridor.listitem.BaseListItem
import biz.i20.alridor.sectionindex.ScrollSyncListener
import biz.i20.alridor.sections.DateGrouper
import biz.i20.alridor.sections.EntityGroup
import biz.i20.alridor.sections.NoteSectionGrouper
import biz.i20.alridor.sections.TypeGrouper
import biz.i20.alridor.session.ComponentFactory
import biz.i20.alridor.action.message.BaseNotification
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.attach.Event
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.util.extensions.EndlessRecyclerOnScrollListener as EndlessScrollListener
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.ViewComponentObject
import biz.i20.data.database.filter.Filter as FilterObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Also a ResponseListener: every response it receives is handed to the root component rather than
 * handled here.
 */
open class ListComponent(obj: ViewComponentObject, parent: Component?) : CollectionFlowComponent(obj, parent), ResponseListener {
    /**
     * Read by createLayoutManager; the default of 1 gives a single column, and subclasses raise it
     * for a grid.
     */
    open val spanCount = 1

    /**
     * Assigned only in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewHolder: ListViewHolder
    val viewHolder: ListViewHolder
        get() = mViewHolder

    /**
     * Assigned in init; starts with at most one entry, the timeline header, and grows through
     * addHeaderComponents.
     */
    public val headerComponents : ArrayList<Component>
    public val footerComponents = ArrayList<Component>()

    /**
     * Null when no "mine" filter exists, so listOfNotNull in createRefreshSignal leaves it out of
     * the merged signal.
     */
    private val mineSubject: BehaviorSubject<Unit>? = createMineSubject()
    /**
     * Receives a value on each SPECIAL_ENTITY_DELETED event, which makes the list reload.
     */
    private val specialEntityDeletedSubject = BehaviorSubject.create<Unit>()
    /**
     * Both swipe-to-refresh and the no-data refresh button push into this subject, so all manual
     * reloads share one path.
     */
    val refreshSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    /**
     * Receives page numbers from the endless-scroll listener added in onViewCreated.
     */
    val scrollPositionSubject =  BehaviorSubject.create<Int>()

    /**
     * Lazy creation defers createListViewFlow until first use, after construction, so a subclass
     * override is not called on a half-built object.
     */
    val listViewFlow: ListViewFlow by lazy(::createListViewFlow)

    protected open val layoutResId: Int = R.layout.component_list

    init {
        SettingsManager.Companion.current.isContentClosed


        headerComponents = arrayListOf()

        // listOfNotNull adds nothing when there is no "current_time" filter, so the header list
        // stays empty.
        headerComponents.addAll(listOfNotNull(findCurrentTimeComponent()))
    }


    /**
     * Checks every filter for a "current_time" entry and uses the last one found. For example,
     * filters A(t1), B(none), C(t2) give a timeline built from t2.
     */
    private fun findCurrentTimeComponent(): Component? {
        val timeFilters = viewComponentObject.filters.mapNotNull {
            it.findByType("current_time")
        }

        return timeFilters.lastOrNull()?.let {
            TimelineFactory.INSTANCE.createTimeline(this, it)
        }
    }

    // Only lists filtered by "mine" get their own refresh trigger.
    private fun createMineSubject(): BehaviorSubject<Unit>? = if (viewComponentObject.filters.any { it.findByType("mine") != null }) {
        BehaviorSubject.create()
    } else {
        null
    }

    /**
     * Returns false when there is no output context.
     */
    private fun isFlagEnabled(flag: String): Boolean = getOutputContext()?.matches(flag) ?: false



    /**
     * Narrows this list by the filter (in place of one of the same kind); the screen's filter set
     * keeps it unpublished for the rows' time texts (EventTimeFormatter), other lists stay as they are.
     */
    fun updateFilter(filter: FilterObject) {
        voteContext.filterManager.upsertFilter(filter)
        addFilter(filter)
    }

    private fun onAddEventClick() {
        // Opens the workshop editor on a newly created event.
        executeAction(NavigationActions.createActionWithDefaults(NavigationActions.instance, WorkshopEventComponent.createNew(), null, null, 6, null))
    }

    private fun openFilter(filterId: Int) {
        // The navigation payload is the user entity looked up by the id, which comes from
        // "filterComponentId".
        val action = NavigationActions.instance.nextWithPayload(
                RealmEntityStore.findUser(filterId)
        )

        executeAction(action)
    }


    override fun createRefreshSignal(): Observable<Unit> {
        // Any emission from the subjects present triggers a refresh. A BehaviorSubject replays its
        // latest value to a new subscriber, so resubscribing after a reload gets one replayed
        // Unit.
        return Observable.merge(listOfNotNull(
                mineSubject,
                specialEntityDeletedSubject,
                refreshSubject)
        )
    }

    override fun toViewComponents(entities: List<EntityWrapper>): List<BaseListItem> {
        // Each entity is wrapped and then passes through mapToComponents, so order is kept and an
        // empty list gives an empty result.
        return mapToComponents(entities.map {
            ViewComponentObject(it)
        })
    }

    override fun isBusy(): Boolean {
        // The list counts as busy while the presenter holds an active component.
        return listViewFlow.hasActiveComponent()
    }

    override fun mapToComponents(viewComponents: List<ViewComponentObject>): List<BaseListItem> {
        return viewComponents.map { createComponent(it)
        }
    }

    override fun handlePush(pushController: BaseNotification): Boolean {
        return listViewFlow.handlePush(pushController)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // The presenter writes into the same bundle, after the base class; outState may be null.
        listViewFlow.saveState(outState)
    }


    open fun buildToolbarActions(): List<ActionItem> {
        // Zero or a negative id means no filter button. With 42, the button calls openFilter(42).
        val filterComponentId = componentObject.getInt("filterComponentId").toInt()
        return listOfNotNull(
                filterComponentId.takeIf { it > 0 }?.let {
                    ActionItem(0,
                            R.drawable.ic_filter_settings, "",
                            { openFilter(it) }, false, 0, 0, 112, null
                    )
                },
                takeIf {
                    EventEditPolicy.INSTANCE.isEventListEditable(this)
                }?.let {
                    ActionItem(0,
                            R.drawable.ic_plus, "",
                            ::onAddEventClick, false, 0, 0, 112, null
                    )
                }
        )
    }




    protected open fun getEmptyMessage() = run {
        // When a request entity exists, the default message is the refresh text; otherwise it is
        // the no-data text.
        val defaultMessageResId = when {
            hasRequestEntity() -> R.string.refresh
            else -> R.string.no_data
        }
        val localizedMessage = getString(defaultMessageResId)
        val overrideMessage = componentObject.getString("emptyContentMessage")

        // A blank override such as "  " falls back to the localized message.
        overrideMessage
                .takeIf { it.isNotBlank() }
                ?: localizedMessage
    }


    override fun onDestroy() {
        super.onDestroy()
        // The presenter is torn down after the base class has finished its own destroy.
        listViewFlow.destroy()
    }


    open fun createItemDecorations(ctx: Context, entities: List<EntityWrapper>) : List<RecyclerView.ItemDecoration> {
        // Gives at most one divider, or none when the factory returns null.
        return listOfNotNull(ItemDividerFactory.INSTANCE.createDividerForList(ctx, this))
    }



    override fun dispatchEvent(eventObject: Event) {
        super.dispatchEvent(eventObject)
        // The base class always sees the event first. "listUpdate" with the "menu" flag refreshes
        // and stops. The note events are dropped when note mode is off. "filterEventTime" is
        // applied here and not forwarded. Everything else goes on to the presenter.
        when (eventObject.eventType) {
            "notesIsUpdated" -> {
                if (!SettingsManager.Companion.current.isNoteModeEnabled) {
                    return
                }
            }
            "SPECIAL_ENTITY_DELETED" -> {
                // There is no return here, so the deletion event also reaches the presenter.
                specialEntityDeletedSubject.onNext(Unit)
            }
            "listUpdate" -> {
                if (isFlagEnabled("menu")) {
                    this.refresh()
                    return
                }
            }
            "NOTE_CLICK" -> {
                if (!SettingsManager.Companion.current.isNoteModeEnabled) {
                    return
                }
            }
            "filterEventTime" -> {
               // The payload must be a FilterObject, or the cast throws ClassCastException.
               addFilter(eventObject.payload as FilterObject)
               return
            }
        }

        listViewFlow.onEvent(eventObject)
    }

    override fun createComponent(itemObj: ViewComponentObject): BaseListItem {
        // The sorter's component is used first. The factory resolves the item when there is no
        // sorter or the sorter returns null.
        return listViewFlow.sorter?.buildComponent(itemObj, this) ?: run {
            ComponentFactory.INSTANCE.resolveComponent(itemObj, this)
        }
    }

    /**
     * By default no row is selectable.
     */
    open fun isItemSelectable(listItem: BaseListItem): Boolean {
        return false
    }

    protected open fun createLayoutManager(ctx : Context) : RecyclerView.LayoutManager {
        // Starts with one span and then applies spanCount. GridLayoutManager extends
        // LinearLayoutManager, so the endless-scroll setup accepts it.
        return GridLayoutManager(ctx, 1).also {
            it.setSpanCount(spanCount)
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded after the base class, as in onStart and onPause.
        listViewFlow.resume()
    }

    override fun onStart() {
        super.onStart()
        listViewFlow.start()
    }

    override fun onPause() {
        super.onPause()
        listViewFlow.pause()
    }

    override fun onResponse(eventObject: Event) {
        dispatchEventToRoot(eventObject)
    }

    override fun createView(ctx: Context, group: ViewGroup?): View {

        // attachToRoot is false, so the caller adds the returned view to the group.
        val root = LayoutInflater.from(ctx).inflate(layoutResId, group, false)


        // Must be assigned before setupRecyclerView and bindEmptyMessage, which read the holder.
        mViewHolder = ListViewHolder(root, ::refresh)


        setupRecyclerView(mViewHolder.recyclerView)

        // The no-data text is shown right away, before any content arrives.
        bindEmptyMessage()

        return root
    }

    override fun onViewCreated(v: View) {
        val theme = ThemeManager.current

        mViewHolder.refresher?.setColorSchemeColors(
                theme.getColor(ThemeManager.ColorType.GRADIENT_START_COLOR),
                theme.getColor(ThemeManager.ColorType.GRADIENT_END_COLOR)
        )

        // Routed through refreshSubject, so the reload goes through createRefreshSignal.
        mViewHolder.refresher?.setOnRefreshListener {
            refreshSubject.onNext(
                    Unit
            )
        }



        mViewHolder.noDataRefresh?.setOnClickListener {
            refreshSubject.onNext(Unit)
        }



        // Swipe-to-refresh is enabled only when the model flow supports refresh.
        mViewHolder.refresher?.isEnabled = isRefreshEnabled()

        mViewHolder.showOptions(buildToolbarActions())

        // Filter-set changes from the shared filter manager are handled on the component's
        // scheduler, and errors are logged.
        addDisposable(
                voteContext.filterManager
                        .filtersSubject
                        .hide()
                        .observeOn(
                                scheduler
                        )
                        .subscribe(
                                ::handleNewDynamicFilters,
                                Timber::e
                        )
        )

        // Content triggers are subscribed on the scheduler but delivered on the main thread, where
        // emitContentIfNotEmitted runs.
        addDisposable(
                emitDataFromContentTrigger
                        .subscribeOn(scheduler)

                        .observeOn(
                                AndroidSchedulers.mainThread()
                        )
                        .subscribe(
                                ::emitContentIfNotEmitted,
                                Timber::e
                        )
        )


        // Binds the presenter to the holder and model flow once the subscriptions above exist.
        this
                .listViewFlow
                .bindView(this.mViewHolder, modelFlow)

        mViewHolder.recyclerView
                .apply {
                    // Layout managers that are not linear get no endless scrolling.
                    val manager = layoutManager as? LinearLayoutManager
                            ?: return@apply

                    this.addOnScrollListener(object : EndlessScrollListener(manager) {
                        override fun onLoadMore(page: Int) {
                            scrollPositionSubject.onNext(page)
                        }
                    })
                }
    }

    companion object Factory {
        /**
         * Read from the current theme on each access, so it follows theme changes.
         */
        val defaultTintColor: Int
            get() = ThemeManager.current
                    .getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR)

        fun createListNode(): ViewComponentObject {
            return ViewComponentObject().also {
                it.type = "list"
            }
        }

        /**
         * Builds a "list" node whose only child is a request entity made from the URL.
         */
        fun createNodeForUrl(requestUrl: String): ViewComponentObject {
            val parentNode = createListNode()

            CollectionFlowComponent
                    .createRequestEntity(
                        requestUrl
                    )

                    .also {
                        parentNode.components.add(it)
                    }

            return parentNode
        }

    }



    open fun groupData(data: List<EntityWrapper>): List<EntityGroup> {
        // "typeOfGrouping" picks the grouper; a missing or unknown value gives none. For example,
        // "entityType" selects TypeGrouper.
        val grouper = componentObject.getStringOrNull("typeOfGrouping")?.let {
            return@let when (it) {
                "FIELD_DATE" -> {
                    DateGrouper(currentActivity, false)
                }
                "entityType" -> {
                    TypeGrouper()
                }
                "NOTE_LIST_GROUPER" -> NoteSectionGrouper()
                else -> {
                    null
                }
            }
        }

        // Without a grouper, or when grouping returns null, all data, even an empty list, becomes
        // one group with a null key.
        return grouper?.group(data) ?: listOf(
                EntityGroup(
                        null, data
                )
        )

    }


    /**
     * Called once, on first use of listViewFlow.
     */
    protected open fun createListViewFlow() = ListViewFlow.FACTORY.create(this)


    open fun isRefreshEnabled(): Boolean {
        return modelFlow.supportsRefresh()
    }

    fun addFooterComponents(footerComponents : List<Component>) {

        // Appends without checking for duplicates.
        this.footerComponents.addAll(footerComponents)

    }


    fun addHeaderComponents(headerComponents: List<Component>) {


        this.headerComponents.addAll(headerComponents)
    }


    protected open fun bindEmptyMessage() {
        mViewHolder.noDataText?.setText(getEmptyMessage())
        mViewHolder.noDataText?.setVisibility(View.VISIBLE)
    }


    protected open fun setupRecyclerView(list : RecyclerView) {
        val context = list.context

        list.setLayoutManager(createLayoutManager(context))
        // Stops several children from receiving touches at the same time.
        list.setMotionEventSplittingEnabled(false)

        // The context's hash code is passed to the listener together with the list.
        list.addOnScrollListener(ScrollSyncListener(this, context.hashCode(), list))

        // A null animator turns off item change animations.
        list.setItemAnimator(null)
    }


}
