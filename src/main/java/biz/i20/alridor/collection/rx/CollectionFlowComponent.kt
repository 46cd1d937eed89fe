/*
 * Base view component that loads a list of entities through a lazily built EntityCollection and
 * passes them along. When the view is created it subscribes to three streams: the model's load on
 * a single-thread scheduler, each list of which is handed to proceedDataFlowChain on the main
 * thread; dynamic filters from the filter manager, which are pushed into the model's filter stage;
 * and emitDataFromContentTrigger, whose data is forwarded to the parent at most once. Update and
 * delete events are applied to the same model, and lists received through onEntities go to
 * entitiesSubject.
 */
package biz.i20.alridor.collection.rx

import android.os.Bundle
import android.view.View
import biz.i20.alridor.attach.Event
import biz.i20.alridor.collection.flow.CollectionFlow
import biz.i20.alridor.collection.flow.EntityCollection
import biz.i20.alridor.collection.flow.SimpleEntityFilter
import biz.i20.alridor.collection.flow.FlaggedEntityFilter
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.component.factory.ScreenFactoryRegistry
import biz.i20.alridor.event.detail.EventEditPolicy
import biz.i20.data.database.filter.Filter
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import media.types.ArrayTypeMatcher
import media.types.OrganizationKey
import media.types.TypeMatcher
import timber.log.Timber

abstract class CollectionFlowComponent(
    vm: PageViewModel<*, *>,
    parent: Component?
) : ViewComponentBase(vm, parent) {
    companion object {
        fun createRequestEntity(url: String): EntityWrapper {
            val wrapper = EntityWrapper()
            wrapper.type = "request"
            wrapper.putValue("url", url)
            return wrapper
        }

        /**
         * Drops "request" types, then picks the matcher by count: ["request","event"] gives
         * OrganizationKey("event"), no remaining types gives null, and two or more (duplicates
         * kept, so ["a","a"] too) give an ArrayTypeMatcher.
         */
        fun buildOutputContext(entities: Collection<EntityWrapper>): TypeMatcher? {
            val matchers =
                entities.map { it.type }.filter { it != "request" }.toList().let {
                    when (it.size) {
                        0 -> null
                        1 -> OrganizationKey(it.first())
                        else -> ArrayTypeMatcher(it)
                    }
                }
            return matchers
        }
    }


    /** Created on first use, so a subclass's createModelFlow runs after its own fields are set. */
    val modelFlow: EntityCollection by lazy { createModelFlow() }
    /**
     * Set on the first forward to the parent and never reset here, so later trigger values are
     * ignored.
     */
    private var contentEmitted = false
    /**
     * Schedulers.single() is one shared worker thread, so loading and handling filters from the
     * filter stream run one after another on it.
     */
    val scheduler: Scheduler = Schedulers.single()
    val entitiesSubject: BehaviorSubject<List<EntityWrapper>> = BehaviorSubject.create()
    val emitDataFromContentTrigger: BehaviorSubject<List<EntityWrapper>> = BehaviorSubject.create()

    /**
     * The filter stream calls this on the single scheduler, but addFilter calls it on the caller's
     * thread.
     */
    protected open fun handleNewDynamicFilters(filters: List<Filter>) {
        pushFiltersToModel(filters)
    }

    fun hasRequestEntity(): Boolean {
        return viewComponentObject.components.any { it.isType("request") }
    }

    protected open fun createModelFlow(): EntityCollection {
        return CollectionFlow.createDefault(this)
    }

    open fun createRefreshSignal(): Observable<Unit>? {
        return null
    }

    /**
     * If modelFlow is not a CollectionFlow or has no filter stage, the filters are dropped without
     * an error.
     */
    protected open fun pushFiltersToModel(filters: List<Filter>) {
        (modelFlow as? CollectionFlow)?.filterStage?.interceptFilters(filters)
    }

    /**
     * Keeps entity order: each entity becomes a ViewComponentObject and then a component from
     * createComponent.
     */
    open fun toViewComponents(entities: List<EntityWrapper>): List<ViewComponentBase> {
        val vobj = entities.map { ViewComponentObject(it) }
        return mapToComponents(vobj)
    }

    protected open fun mapToComponents(viewComponents: List<ViewComponentObject>): List<ViewComponentBase> {
        return viewComponents.map { createComponent(it) }
    }

    protected open fun onDataFlowError(err: Throwable){
        Timber.e(err)

    }


    /**
     * The default chain completes at once; an override returns the per-list work that
     * switchMapCompletable cancels when a newer list arrives.
     */
    protected open fun proceedDataFlowChain(entities: List<EntityWrapper>): Completable {
        return Completable.complete()
    }

    fun refresh(){
        modelFlow.reload()
    }


    override fun onEntities(entities: List<EntityWrapper>) {
        entitiesSubject.onNext(entities)
    }


    /**
     * The payload is cast without a check, so a payload of another type throws ClassCastException.
     */
    override fun dispatchEvent(eventObject: Event) {
        super.dispatchEvent(eventObject)
        when (eventObject.eventType) {
            "SPECIAL_ENTITY_UPDATED" -> {
                modelFlow.processEntities(eventObject.payload as FlaggedEntityFilter)
            }

            "SPECIAL_ENTITY_DELETED" -> {
                modelFlow.removeEntities(eventObject.payload as SimpleEntityFilter)
            }

        }
    }

    override fun onStart() {
        super.onStart()

        // progress may be null, and `== true` turns that into false, so no refresh happens.
        if (modelFlow.progress?.matches("event") == true) {
            // Refreshes only for an "event" progress when no request component is present and the
            // edit policy allows creating or editing.
            if (!hasRequestEntity() && EventEditPolicy.INSTANCE.canCreateOrEdit()) {
                // Trigger refresh
                this.refresh()
            }
        }
    }


    override fun onViewCreated(v: View) {
        super.onViewCreated(v)

        // Each loaded list is chained on the main thread; switchMapCompletable drops an unfinished
        // chain when a newer list arrives, so only the latest list's chain runs to the end.
        connect(
            (modelFlow.load(scheduler))
                .observeOn(AndroidSchedulers.mainThread())
                .switchMapCompletable(::proceedDataFlowChain)
                .subscribe(
                    {},
                    this::onDataFlowError
                )
        )
        // This flow catches dynamic filters
        connect(
            voteContext.filterManager.filtersSubject
                .observeOn(scheduler)
                .subscribe(
                    this::handleNewDynamicFilters,
                    { Timber.e(it) }
                )
        )

        // Delivery on the main thread keeps reads and writes of contentEmitted on that one thread.
        connect(emitDataFromContentTrigger
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::emitContentIfNotEmitted,
                {Timber.e(it)}
            ))
    }

    fun addFilter(newFilter: Filter) {
        handleNewDynamicFilters(listOf(newFilter))
    }

    protected open fun createComponent(itemObj: ViewComponentObject): ViewComponentBase {
        return ScreenFactoryRegistry.instance.create(
            itemObj,
            this
        )
    }

    /**
     * Returns the model's current progress matcher, which is null when the model has none.
     */
    fun getOutputContext(): TypeMatcher? {
        return modelFlow.progress
    }

    protected fun emitContentIfNotEmitted(data: List<EntityWrapper>) {
        // With "useDataFromContent" true nothing is sent and the flag stays false; with no parent
        // the flag is still set although nothing is delivered.
        if (!viewComponentObject.getBoolean("useDataFromContent", false) && !contentEmitted) {
            contentEmitted = true
            parent?.onEntities(data)
        }
    }
}
