/*
 * Shows the current events as a list, refreshed by polling: every 30 seconds the active-events
 * request runs, the returned ids are resolved to locally stored entities, and each of those
 * entities is tagged as current before the list is handed to the collection flow. The polling
 * generator is the flow's only source, so the list changes only when a poll delivers a result. The
 * view is the parent's view group with a no-data layout added inside it.
 */
package biz.i20.alridor.currentevents.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.R
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.component.Component
import biz.i20.alridor.a0.c.b.x1.j.nearestevent.NearestEventItem
import biz.i20.alridor.listitem.BaseListItem
import biz.i20.alridor.collection.flow.CollectionFlow
import biz.i20.alridor.collection.flow.EntityCollection
import biz.i20.alridor.entitysource.EntityGenerator
import biz.i20.alridor.saas.ZalveroServerInfoStorage
import biz.i20.alridor.session.FireAchievements
import biz.i20.alridor.broadcast.model.EventsResponse
import biz.i20.alridor.binding.FlagBinding
import biz.i20.alridor.componentdsl.NetworkExtensionsKt.mapErrorsToNetworkException
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.ViewComponentObject
import io.reactivex.SingleSource
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.Unit
import media.types.OrganizationKey
import media.types.TypeMatcher
import app.access.RealmEntityStore
import java.util.concurrent.TimeUnit

class CurrentEventsEmptyView(
    obj: ViewComponentObject, parent: Component?
) : ListComponent(obj, parent) {

    /**
     * Stays null until createView runs; it holds the inflated no-data layout.
     */
    private var binding: FlagBinding? = null

    // The current events are listed as NearestEventItems: a tap makes the event the fire event when
    // this list's isNeedForceToFire is set (the right-now screen of fire mode).
    override fun createComponent(itemObj: ViewComponentObject): BaseListItem = NearestEventItem(itemObj, this)

    /**
     * Passing the polling generator as the source means each poll result becomes the list's new
     * contents.
     */
    override fun createModelFlow(): CollectionFlow =
        CollectionFlow.createDefault(this, source = CurrentEventsPollConfig())

    override fun createView(ctx: Context, group: ViewGroup?): View =
        (super.createView(ctx, group) as ViewGroup).apply {
            // The layout is inflated with attachToParent false so that it takes layout params from
            // this group. It is then attached explicitly with addView, which is why the `!!` below
            // cannot fail.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(ctx), R.layout.component_current_events_list_no_data, this, false
            )
            addView(binding!!.root)
        }


    private class CurrentEventsPollConfig : EntityGenerator {
        override fun isLoading(): Boolean = true

        /**
         * Entities are matched by the "event" key, the same type string that the mapper and the
         * consumer use.
         */
        override fun getStatus(): TypeMatcher = OrganizationKey("event")

        // Every 30 seconds reloads the active events and tags them as current
        override fun load(params: Unit): Observable<List<EntityWrapper>> =
            Observable.interval(0, 30, TimeUnit.SECONDS)
                .flatMapSingle(EventPollTrigger)
                .map(EventListMapper("event"))
                .doOnNext(CurrentEventConsumer("event"))

        /**
         * Each tick issues a fresh active-events request with the stored fire event id (the
         * previous event) read at that moment, so a changed event takes effect on the next poll.
         */
        private object EventPollTrigger : Function<Long, SingleSource<out EventsResponse>> {
            // Errors are converted to network exceptions. Under flatMapSingle, one failed request
            // ends the whole poll stream.
            override fun apply(t: Long): SingleSource<out EventsResponse> = ZalveroApiManager.current
                .getActiveEvents(FireAchievements.current.getFireEventId())
                .let(::mapErrorsToNetworkException)
        }

        private class CurrentEventConsumer(private val type: String) : Consumer<List<EntityWrapper>> {
            override fun accept(t: List<EntityWrapper>) {
                // The prefs are fetched once for each emitted list, not once for each entity.
                val mgr = ZalveroServerInfoStorage.toCondition().prefs
                // The tag is keyed by type and by each wrapper's version. An empty list writes
                // nothing, and a repeated entity just writes the same tag again.
                t.forEach { w ->
                    mgr.putTag(type, w.version, "IS_CURRENT_EVENT", true)
                }
            }
        }

        private class EventListMapper(private val type: String) : Function<EventsResponse, List<EntityWrapper>> {
            override fun apply(t: EventsResponse): List<EntityWrapper> {
                val ids = t.events
                return RealmEntityStore.realmHolder.let {
                    // If the response has no event ids, every stored entity of the type is
                    // returned. Otherwise only the entities whose ids appear in the response are
                    // returned; for example, ids 3 and 7 yield those two entities.
                    if (ids == null) {
                        it.findAllMappedByType(type)
                    } else {
                        it.findAllMappedByTypeAndIds(type, ids)
                    }
                }
            }
        }


    }
}
