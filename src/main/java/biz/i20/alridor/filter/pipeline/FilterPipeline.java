/*
 * Applies an ordered list of filters to streams of entity lists, and applies them again whenever
 * the filter list is republished. The filters live in a copy-on-write list, and emitFilters pushes
 * that list into a BehaviorSubject. On each push, transform filters the latest input list again.
 * Subclasses change the list and then call emitFilters, and they may override getFilterStream to
 * narrow which pushes count. The Companion picks the chain class for a collection.
 */
package biz.i20.alridor.filter.pipeline;

import io.reactivex.schedulers.Schedulers;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.filter.pipeline.intercept.EmptyFilterChain;
import biz.i20.alridor.filter.pipeline.intercept.MutableFilterChain;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.filter.Filter;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class FilterPipeline implements FilterTransformer {

    public static final Companion FACTORY = new Companion(null);

    private final List<Filter> filters;
    private final BehaviorSubject<List<Filter>> filterSubject;

    @Override
    public Observable<List<EntityWrapper>> transform(
            Observable<List<EntityWrapper>> input) {
        // switchMap drops the filter subscription of the previous entity list when a new one
        // arrives, so only the newest list is filtered again; the subject replays its latest
        // value, so a new list is filtered as soon as the filter stream yields.
        Observable<List<EntityWrapper>> result =
                input.switchMap(
                        new Function<List<EntityWrapper>, ObservableSource<? extends List<EntityWrapper>>>() {
                            @Override
                            public final ObservableSource<? extends List<EntityWrapper>> apply(
                                    List<EntityWrapper> nonFiltered
                            ) {
                                return getFilterStream()
                                        .map(
                                                new Function<List<? extends Filter>, List<EntityWrapper>>() {
                                                    @Override
                                                    public final List<EntityWrapper> apply(
                                                            List<? extends Filter> it
                                                    ) {
                                                        FilterPipeline pipeline = FilterPipeline.this;
                                                        List list = nonFiltered;
                                                        // The emitted filter list acts only as a trigger;
                                                        // filtering reads the live filters field, which is
                                                        // the same list object the subject emits.
                                                        return pipeline.filterEntities(
                                                                list);
                                                    }
                                                });
                            }
                        });
        return result;
    }

    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        // Filters receive a copy instead of the caller's list, and each filter's output feeds the
        // next, so order matters; with no filters the copy is returned as is.
        List<EntityWrapper> list = new ArrayList(entities);
        for (Filter filter : filters) {
            list = filter.filterEntities(list);
        }
        return list;
    }

    public FilterPipeline(List<? extends Filter> initialFilters) {
        // Copy-on-write lets the list change while readers iterate, because every iterator works
        // on a snapshot.
        filters = new CopyOnWriteArrayList<Filter>(initialFilters);
        BehaviorSubject<List<Filter>> subject = BehaviorSubject.create();
        filterSubject = subject;
        // The subject must exist before this call; the first push runs later on a background
        // thread, so the stream may hold no value just after construction.
        emitFilters();
    }

    protected final List<Filter> getFilters() {
        return filters;
    }

    protected final BehaviorSubject<List<Filter>> getFilterSubject() {
        return filterSubject;
    }

    // publishes the current filter list on a background scheduler; errors are only logged
    protected final void emitFilters() {
        // The one-item Single only moves the onNext call onto the shared single-thread scheduler,
        // which puts the pushes one after another on one thread.
        Single trigger = Single.just(1).observeOn(Schedulers.single());
        Consumer<Integer> emit =
                new Consumer<Integer>() {
                    @Override
                    public final void accept(Integer integer) {
                        FilterPipeline.this.getFilterSubject().onNext(FilterPipeline.this.getFilters());
                    }
                };
        ThrowableLogger logger = ThrowableLogger.INSTANCE;
        Object errorHandler = logger;
        // The logger is never null here, so errors always go to the ConsumerAdapter that wraps it.
        trigger.subscribe(emit, (Consumer) (errorHandler != null ? new ConsumerAdapter(logger) : errorHandler));
    }

    protected Observable<List<Filter>> getFilterStream() {
        return filterSubject;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MutableFilterChain create(CollectionFlowComponent collection) {
            ParamsViewModel<?, ?> parameters = collection.getComponentObject();
            // A search screen gets a chain that yields nothing until a filter is added; any other
            // collection gets the chain built by the mutable chain's factory.
            boolean isSearchScreen = parameters.getBoolean("isSearchScreen", false);
            return isSearchScreen ? new EmptyFilterChain() : MutableFilterChain.FACTORY.create(collection);
        }
    }
}
