package biz.i20.alridor.collection.flow

import biz.i20.alridor.collection.component.ViewState
import biz.i20.alridor.collection.rx.CollectionFlowComponent
import biz.i20.alridor.collection.sort.SortedEntitySource
import biz.i20.alridor.collection.sort.SortingController
import biz.i20.alridor.entitysource.CompositeGenerator
import biz.i20.alridor.entitysource.EntityGenerator
import biz.i20.alridor.filter.pipeline.FilterPipeline
import biz.i20.alridor.filter.pipeline.intercept.MutableFilterTransformer
import biz.i20.data.database.sort.SortComparator
import biz.i20.data.database.wrapper.EntityWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * The entity collection of a list component: on the first load and on each refresh signal the
 * source loads its entities, the filter stage filters them and the sort stage sorts them; the
 * result replaces the list. A calendar screen's collection starts from its cached list and
 * stores each result in the cache.
 */
class CollectionFlow(
    component: CollectionFlowComponent,
    refreshTrigger: Observable<Unit>?,
    val source: EntityGenerator,
    private val loadScheduler: Scheduler?,
    val filterStage: MutableFilterTransformer?,
    private var sortStage: SortingController?
) : AbstractEntityCollection(component, refreshTrigger) {

    override fun getProgress(): media.types.TypeMatcher? = source.status

    override fun hasMore(): Boolean = source.isLoading

    override fun load(scheduler: Scheduler): Observable<List<EntityWrapper>> {
        setLoadState(ViewState.Empty.INSTANCE)
        val cached = dataComponent?.load(collectionComponent)
        val loaded = reloadTypes().switchMap {
            var entities = source.load(Unit).subscribeOn(loadScheduler ?: scheduler)
            filterStage?.let { entities = it.transform(entities) }
            sortStage?.let { entities = it.sortStream(entities) }
            entities
        }.map { applyDataPortion(DataPortion(it, DataPortion.Action.REPLACE)) }
        val withCache = if (cached.isNullOrEmpty()) loaded else loaded.startWith(applyDataPortion(DataPortion(cached, DataPortion.Action.REPLACE)))
        return withCache.doOnNext {
            dataComponent?.store(collectionComponent, it)
            setLoadState(ViewState.FlowState(this))
        }
    }

    /** Sorts by the comparator from now on, in place of the current sorting. */
    fun setSortStage(sorter: SortComparator) {
        val stage = sortStage
        if (stage == null) {
            sortStage = SortedEntitySource(sorter, false)
        } else {
            stage.replaceSorter(sorter)
        }
    }

    /** Appends the comparator to the current sorting chain. */
    fun addSorter(sorter: SortComparator) {
        val stage = sortStage
        if (stage == null) {
            setSortStage(sorter)
        } else {
            stage.addSorter(sorter)
        }
    }

    /**
     * Java callers reach the factory as CollectionFlow.factory, .Companion or .INSTANCE and pass a
     * mask whose bit i (0 the component) leaves the i-th argument at its default.
     */
    companion object Flows {
        @JvmField
        val factory: Factory = Factory

        @JvmField
        val Companion: Factory = Factory

        @JvmField
        val INSTANCE: Factory = Factory

        fun createDefault(
            component: CollectionFlowComponent,
            refreshTrigger: Observable<Unit>? = component.createRefreshSignal(),
            source: EntityGenerator? = null,
            loadScheduler: Scheduler? = null,
            filterStage: MutableFilterTransformer? = FilterPipeline.FACTORY.create(component),
            sortStage: SortingController? = SortedEntitySource.FACTORY.create(component)
        ): CollectionFlow = Factory.createDefault(component, refreshTrigger, source, loadScheduler, filterStage, sortStage)
    }

    /** Java callers reach these statically as CollectionFlow.Factory, or through the fields above. */
    object Factory {

        /**
         * Without a source the component's own content and request load; the filter stage takes the
         * component's dynamic filters and the sort stage its default sorter.
         */
        @JvmStatic
        @JvmName("createFlow")
        fun createDefault(
            component: CollectionFlowComponent,
            refreshTrigger: Observable<Unit>? = component.createRefreshSignal(),
            source: EntityGenerator? = null,
            loadScheduler: Scheduler? = null,
            filterStage: MutableFilterTransformer? = FilterPipeline.FACTORY.create(component),
            sortStage: SortingController? = SortedEntitySource.FACTORY.create(component)
        ): CollectionFlow = CollectionFlow(
            component, refreshTrigger, source ?: CompositeGenerator.factory.create(component),
            loadScheduler, filterStage, sortStage
        )

        @JvmStatic
        fun createDefault(
            factory: Factory, component: CollectionFlowComponent, refreshTrigger: Observable<Unit>?,
            source: EntityGenerator?, loadScheduler: Scheduler?, filterStage: MutableFilterTransformer?,
            sortStage: SortingController?, mask: Int, marker: Any?
        ): CollectionFlow = factory.createDefault(
            component,
            if (mask and 2 != 0) component.createRefreshSignal() else refreshTrigger,
            source,
            loadScheduler,
            if (mask and 16 != 0) FilterPipeline.FACTORY.create(component) else filterStage,
            if (mask and 32 != 0) SortedEntitySource.FACTORY.create(component) else sortStage
        )

        @JvmStatic
        @JvmName("createDefault\$default")
        fun createDefaultMasked(
            factory: Factory, component: CollectionFlowComponent, refreshTrigger: Observable<Unit>?,
            source: EntityGenerator?, loadScheduler: Scheduler?, filterStage: MutableFilterTransformer?,
            sortStage: SortingController?, mask: Int, marker: Any?
        ): CollectionFlow = createDefault(factory, component, refreshTrigger, source, loadScheduler, filterStage, sortStage, mask, marker)
    }
}
