/*
 * Loads entities page by page from a LimitOffsetPagedSource. Each load subscription restarts on
 * INITIAL and on every REFRESH. The first page is fetched at offset 0 and replaces the list. Each
 * value from the page trigger fetches limit more entities at an offset equal to the current list
 * size and appends them. Every applied portion updates the list held by the base class and
 * publishes a FlowState. The Factory uses a ListComponent's scroll position as the page trigger.
 */
package biz.i20.alridor.collection.flow;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.filter.paging.limit.LimitOffset;
import biz.i20.alridor.filter.paging.limit.LimitOffsetPagedSource;
import biz.i20.alridor.collection.component.ViewState;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PagedEntityCollection extends AbstractEntityCollection {
    public static final Factory Companion = new Factory(null);
    private final LimitOffsetPagedSource generator;
    private final int limit;
    private final Observable<Integer> pageTrigger;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        // Default-arguments bridge: bit 2 means "use the list's refresh signal".
        public static PagedEntityCollection create$default(Factory factory, ListComponent listComponent, Observable observable2, LimitOffsetPagedSource limitOffsetPagedSource, int i, Object obj) {
            if ((i & 2) != 0) {
                observable2 = listComponent.createRefreshSignal();
            }
            return factory.create(listComponent, observable2, limitOffsetPagedSource);
        }

        public final PagedEntityCollection create(ListComponent list, Observable<Unit> refreshTrigger, LimitOffsetPagedSource generator) {
            // Mask 16 selects the default page size of 20, so the 0 passed as the limit is
            // ignored; bit 2 is clear, so the given refresh trigger is kept.
            return new PagedEntityCollection(list, refreshTrigger, list.getScrollPositionSubject(), generator, 0, 16, null);
        }
    }

    public PagedEntityCollection(CollectionFlowComponent collectionComponent, Observable<Unit> refreshTrigger, Observable<Integer> pageTrigger2, LimitOffsetPagedSource generator2, int limit2) {
        super(collectionComponent, refreshTrigger);
        this.pageTrigger = pageTrigger2;
        this.generator = generator2;
        this.limit = limit2;
    }

    // Default-arguments bridge: bit 2 drops the refresh trigger, bit 16 uses a page size of 20.
    public PagedEntityCollection(CollectionFlowComponent collectionComponent, Observable refreshTrigger, Observable pageTrigger, LimitOffsetPagedSource generator, int limit, int mask, DefaultConstructorMarker marker) {
        this(collectionComponent, (mask & 2) != 0 ? null : refreshTrigger, pageTrigger, generator, (mask & 16) != 0 ? 20 : limit);
    }

    private final Observable<DataPortion> buildReload() {
        // The offset is always 0 and the action REPLACE, so a refresh discards any pages appended
        // before it.
        Observable<DataPortion> reload = this.generator.load(new LimitOffset(this.limit, 0)).map(new Function<List<EntityWrapper>, DataPortion>() {
            @Override
            public final DataPortion apply(List<EntityWrapper> it) {
                return new DataPortion(it, DataPortion.Action.REPLACE);
            }
        });
        return reload;
    }

    private final Observable<DataPortion> buildPaging() {
        Observable<DataPortion> paging = this.pageTrigger.doOnNext(new Consumer<Integer>() {
            @Override
            public final void accept(Integer page) {
                PagedEntityCollection.this.setLoadState(ViewState.Failed.INSTANCE);
            }
        }).switchMap(new Function<Integer, ObservableSource<? extends List<EntityWrapper>>>() {
            @Override
            public final ObservableSource<? extends List<EntityWrapper>> apply(Integer it) {
                int size = PagedEntityCollection.this.getCurrentEntities().size();
                return PagedEntityCollection.this.generator.load(new LimitOffset(PagedEntityCollection.this.limit, size));
            }
        }).map(new Function<List<EntityWrapper>, DataPortion>() {
            @Override
            public final DataPortion apply(List<EntityWrapper> it) {
                return new DataPortion(it, DataPortion.Action.ADD);
            }
        });
        return paging;
    }

    @Override
    public boolean hasMore() {
        return this.generator.isLoading();
    }

    @Override
    public media.types.TypeMatcher getProgress() {
        return this.generator.getStatus();
    }

    @Override
    public Observable<List<EntityWrapper>> load(Scheduler scheduler) {
        // Set synchronously when load is called, before anything is subscribed.
        setLoadState(ViewState.Empty.INSTANCE);
        // switchMap tears down the previous paging and reload streams on each reload type, so page
        // results requested before a refresh are not appended to the replaced list.
        Observable<List<EntityWrapper>> loaded = reloadTypes().switchMap(new Function<ReloadType, ObservableSource<? extends DataPortion>>() {
            @Override
            public final ObservableSource<? extends DataPortion> apply(ReloadType it) {
                return Observable.merge(PagedEntityCollection.this.buildPaging(), PagedEntityCollection.this.buildReload());
            }
        }).map(new Function<DataPortion, List<EntityWrapper>>() {
            @Override
            public final List<EntityWrapper> apply(DataPortion it) {
                // applyDataPortion swaps in a new base list, and that new list is what subscribers
                // receive.
                return PagedEntityCollection.this.applyDataPortion(it);
            }
        }).doOnNext(new Consumer<List<EntityWrapper>>() {
            @Override
            public final void accept(List<EntityWrapper> list) {
                PagedEntityCollection collection = PagedEntityCollection.this;
                collection.setLoadState(new ViewState.FlowState(collection));
            }
        });
        return loaded;
    }
}
