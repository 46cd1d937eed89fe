/*
 * Shows a calendar in a collapsing app bar above a list of events sorted by start date, and feeds
 * both from one loaded entity list. createModelFlow builds a source that combines local view
 * objects with up to two remote sources, chosen by the "useMyMeetings" and "useContest" page
 * flags. proceedDataFlowChain puts each loaded list into both child components and swaps the
 * progress bar for the content. createView has to run before onViewCreated and
 * proceedDataFlowChain, because both read the binding it sets. Picking a date in the calendar
 * filters the event list to that day, and app bar scrolling drives the calendar's scroll fraction.
 */
package biz.i20.alridor.calendar.screen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.action.json.EntityImporter
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.binding.AppBarProgressBinding
import biz.i20.alridor.collection.calendar.CalendarComponent
import biz.i20.alridor.collection.flow.CollectionFlow
import biz.i20.alridor.collection.flow.EntityCollection
import biz.i20.alridor.collection.rx.CollectionFlowComponent
import biz.i20.alridor.component.Component
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.currentevents.ui.ListComponent
import biz.i20.alridor.currentevents.ui.ListViewHolder
import biz.i20.alridor.entitysource.EntityGenerator
import biz.i20.alridor.entitysource.EntityMerger
import biz.i20.alridor.entitysource.ViewObjGenerator
import biz.i20.alridor.favorites.ScheduleSync
import biz.i20.alridor.schedule.related.AddEventMenu
import biz.i20.alridor.util.extensions.RxUtilsKt.throwErrorsIfExists
import biz.i20.data.database.filter.DateEqualFilter
import biz.i20.data.database.sort.SortPresets
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import media.types.ArrayTypeMatcher
import media.types.TypeMatcher
import org.threeten.bp.LocalDate as CalendarDate

class CalendarScreen(obj : PageViewModel<*, *>, component : Component)
    : CollectionFlowComponent(obj, component){

    /**
     * Set only in createView, so any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : AppBarProgressBinding

    /**
     * Read once at construction, these flags decide which remote sources each load adds.
     */
    private val myMeetingsEnabled : Boolean = obj.getBoolean("useMyMeetings")
    private val contestEnabled : Boolean = obj.getBoolean("useContest")

    /**
     * Its view goes first in the app bar, and its date selections filter eventsAdapter.
     */
    private val meetingsAdapter : CalendarComponent = CalendarComponent(
            ViewComponentObject(), this)


    private val eventsAdapter : ListComponent = createEventsAdapter()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so both adapters
     * already exist here.
     */
    init {
        addChild(meetingsAdapter)
        addChild(eventsAdapter)
    }

    override fun createModelFlow(): EntityCollection {
        return CollectionFlow.createDefault(this,
            source = object : EntityGenerator {
                // This source keeps no loading state of its own and always reports false.
                override fun isLoading(): Boolean = false

                override fun load(params: Unit): Observable<List<EntityWrapper>> {

                    // Each disabled flag yields null, which listOfNotNull drops, so with both
                    // flags off the list is empty.
                    val remoteSources =
                            listOfNotNull(
                                    if (myMeetingsEnabled) ScheduleSync.factory.current.mySchedule else null,
                                    if (contestEnabled) throwErrorsIfExists(ZalveroApiManager.current.getContests())
                                            .observeOn(scheduler)
                                            .map {
                                                // The contest items are imported under the "contest"
                                                // type, and each returned entity is wrapped for the
                                                // merge below.
                                                val app = EntityImporter.Companion.instance()
                                                app.updateEntities(it.getItems(), "contest", true)
                                                        .map { entity -> EntityWrapper(entity) } }
                                    else null)
                    // Null means there is no remote source, so only the local load is used.
                    // Otherwise zip hands the zipper one list per source, and these are flattened
                    // in source order: for example, 3 schedule entries and 2 contests give 5
                    // wrappers.
                    val remote = if (remoteSources.isEmpty()) null else Single.zip(remoteSources) {
                        it.flatMap { it as List<EntityWrapper> }
                    }


                    // firstOrError takes only the first local emission and signals an error if
                    // loadAll completes without emitting.
                    val local = ViewObjGenerator(viewComponentObject).loadAll().firstOrError()

                    return if (remote == null)
                        local
                                .toObservable()
                    else
                        (Single.zip(local, remote, EntityMerger()) as Single<List<EntityWrapper>>)
                                .toObservable()
                }

                // These are the entity types this source is matched against.
                override fun getStatus(): TypeMatcher = ArrayTypeMatcher(
                        "event",
                        "meeting",
                        "contest",
                        "section")

            })
    }

    /**
     * Both lists are cleared before refilling, so a repeat load replaces the items and does not
     * append to them. This relies on createView having set the binding.
     */
    override fun proceedDataFlowChain(entities: List<EntityWrapper>): Completable {
        val events = eventsAdapter
        events.viewComponentObject.components.clear()
        events.viewComponentObject.components.addAll(entities)
        events.refresh()

        meetingsAdapter.viewComponentObject.components.clear()
        meetingsAdapter.viewComponentObject.components.addAll(entities)
        meetingsAdapter.refresh()

        binding.content.setVisibleOrGone(true)
        binding.progressBar.setVisibleOrGone(false)

        return super.proceedDataFlowChain(entities)
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)

        meetingsAdapter.setDateListener { date ->
            onDateSelected(date)
        }
        meetingsAdapter.updateView()

        eventsAdapter.updateView()

        // verticalOffset runs from -totalRange when collapsed to 0 when expanded, so the fraction
        // goes from 0 to 1. For example, a range of 200 and an offset of -50 give 150/200 = 0.75.
        // A zero range is skipped, which avoids dividing by zero.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            val totalRange = layout.totalScrollRange
            if (totalRange > 0) meetingsAdapter.setScrollFraction(
                    (verticalOffset + totalRange).toFloat() / totalRange
            )
        })

        val creator = AddEventMenu(this).createAddButton()
        // The FAB is bound and shown only when the menu yields a button, and is otherwise left as
        // the layout sets it.
        if (creator != null) {
            ListViewHolder.bindFab(creator, binding.fab)
            binding.fab.setVisibleOrGone(true)
        }
    }

    override fun createView(ctx: Context, group: ViewGroup?): View {

        // The returned root is detached from group, since attachToRoot is false.
        binding = DataBindingUtil.inflate<AppBarProgressBinding>(
                ctx.inflaterFrom(),
                LayoutIds.component_calendar, group, false)

        binding.setViewState(this)

        // Index 0 places the calendar ahead of the app bar's other children.
        binding.appBar.addView(meetingsAdapter.getOrCreateView(ctx, binding.appBar), 0)
        binding.content.addView(eventsAdapter.getOrCreateView(ctx, binding.content))

        // The content stays hidden behind the progress bar until proceedDataFlowChain delivers the
        // first data.
        binding.content.setVisibleOrGone(false)
        binding.progressBar.setVisibleOrGone(true)

        return binding.root
    }

    private fun createEventsAdapter() : ListComponent {
        val obj = ViewComponentObject()
        // This sort preset goes into the layout field, so the event list is ordered by start date.
        obj.layout = SortPresets.INSTANCE.dateStartSort()

        return ListComponent(obj, this)
    }

    private fun onDateSelected(date : CalendarDate) {
        // This replaces the event list's filter with an equality test on the chosen date. The
        // calendar's own entries are not filtered.
        eventsAdapter.updateFilter(DateEqualFilter.FACTORY.create(date))
    }
}
