/*
 * Keeps an in-memory list of entity wrappers and publishes what happens to it as RxJava streams.
 * Subclasses build their load stream from reloadTypes(), which yields INITIAL on subscription and
 * REFRESH for each refresh signal. They fold each fetched DataPortion into the list through
 * applyDataPortion. removeEntities and processEntities act on the same list and report the
 * affected entities on the deleted and changed subjects, and load states go through setLoadState.
 * The refresh signal combines reload() calls with an optional external trigger passed to the
 * constructor.
 */
package biz.i20.alridor.collection.flow;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import biz.i20.alridor.calendar.screen.CalendarScreen;
import biz.i20.alridor.calendar.screen.CollectionCache;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.collection.component.ViewState;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class AbstractEntityCollection implements EntityCollection {
    private final CollectionCache dataComponent;
    /**
     * Being a BehaviorSubject, it replays the last changed batch to each new subscriber;
     * deletedSubject below does the same for deletions.
     */
    private final BehaviorSubject<List<EntityWrapper>> changedSubject;
    private final BehaviorSubject<List<EntityWrapper>> deletedSubject;
    /**
     * A new mutable list is assigned on every applied portion, so a reference obtained earlier
     * from getEntities stops following the collection after the next load.
     */
    private List<EntityWrapper> entities;
    /**
     * Replays the latest load state to late subscribers of observeLoadState.
     */
    private final BehaviorSubject<ViewState> loadStateSubject;
    private final BehaviorSubject<Unit> refreshSubject;
    private final Observable<Unit> refreshTrigger;
    private final CollectionFlowComponent collectionComponent;

    public enum ReloadType {
        INITIAL,
        REFRESH
    }

    // Only calendar screens get a shared cache.
    private final CollectionCache createDataComponent() {
        return collectionComponent instanceof CalendarScreen ? CollectionCache.holder.getDefault() : null;
    }

    public AbstractEntityCollection(CollectionFlowComponent collectionComponent2, Observable<Unit> refreshTrigger2) {
        this.collectionComponent = collectionComponent2;
        this.dataComponent = createDataComponent();
        this.entities = new ArrayList<>();
        final BehaviorSubject<Unit> subject = BehaviorSubject.create();
        Observable<Unit> trigger = Observable.defer(new Callable<Observable<Unit>>() {
            @Override
            public Observable<Unit> call() {
                // A signal stored before this subscription is not handled again.
                return subject.skip(subject.hasValue() ? 1 : 0);
            }
        });
        this.refreshSubject = subject;
        if (null != refreshTrigger2) {
            // Both sources stay live after merging, so either an external signal or a reload()
            // call produces a refresh.
            Observable<Unit> merged = Observable.merge(refreshTrigger2, trigger);
            if (null != merged) {
                trigger = merged;
            }
        }
        this.refreshTrigger = trigger;
        this.loadStateSubject = BehaviorSubject.create();
        this.changedSubject = BehaviorSubject.create();
        this.deletedSubject = BehaviorSubject.create();
    }

    @Override
    public void reload() {
        // Reaches running loads through the deferred trigger; a call made before any subscription
        // is stored by the subject but skipped by that trigger.
        this.refreshSubject.onNext(Unit.INSTANCE);
    }

    @Override
    public Observable<List<EntityWrapper>> observeChanged(Scheduler scheduler) {
        // hide() keeps callers from casting the stream back and pushing values into the subject.
        Observable<List<EntityWrapper>> changed = this.changedSubject.hide();
        return changed;
    }

    @Override
    public List<EntityWrapper> getEntities() {
        // Returns the live list, not a copy, so changes made to it change the collection's state.
        return this.entities;
    }

    @Override
    public void removeEntities(SimpleEntityFilter info) {
        // filter builds a new list of matches; removeAll then drops every element equal to one of
        // them, and a deletion is published only when something matched.
        List<EntityWrapper> removed = info.filter(this.entities);
        if (!removed.isEmpty()) {
            this.entities.removeAll(removed);
            this.deletedSubject.onNext(removed);
        }
    }

    @Override
    public Observable<List<EntityWrapper>> observeDeleted(Scheduler scheduler) {
        Observable<List<EntityWrapper>> deleted = this.deletedSubject.hide();
        return deleted;
    }

    @Override
    public void processEntities(FlaggedEntityFilter info) {
        List<EntityWrapper> filter = info.filter(this.entities);
        if (!filter.isEmpty()) {
            Iterator<EntityWrapper> it = filter.iterator();
            while (it.hasNext()) {
                // Each match is saved before the batch is published, so observeChanged subscribers
                // receive entities that are already saved.
                it.next().save();
            }
            this.changedSubject.onNext(filter);
        }
    }

    @Override
    public Observable<ViewState> observeLoadState() {
        // distinctUntilChanged suppresses consecutive equal states, so two Loading states in a row
        // reach observers once.
        Observable<ViewState> states = this.loadStateSubject.hide().distinctUntilChanged();
        return states;
    }

    public final void setLoadState(ViewState loadState) {
        this.loadStateSubject.onNext(loadState);
    }

    protected final CollectionCache getDataComponent() {
        return this.dataComponent;
    }

    protected final List<EntityWrapper> getCurrentEntities() {
        return this.entities;
    }

    public final CollectionFlowComponent getCollectionComponent() {
        return this.collectionComponent;
    }

    protected List<EntityWrapper> applyDataPortion(DataPortion dataPortion) {
        Iterable<EntityWrapper> reloaded;
        Iterable<EntityWrapper> data = dataPortion.getEntities();
        switch (dataPortion.getAction()) {
            case ADD:
                // Appends and keeps duplicates: [a, b] plus [b, c] gives [a, b, b, c].
                reloaded = CollectionsKt.plus(this.entities, data);
                break;
            case REPLACE:
                reloaded = data;
                break;
            case REMOVE:
                // Drops every element equal to any element of the portion: [a, b, a] minus [a]
                // gives [b].
                reloaded = CollectionsKt.minus(this.entities, data);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Copying into a fresh mutable list keeps REPLACE from sharing the portion's own list and
        // lets removeEntities mutate the result.
        this.entities = CollectionsKt.toMutableList(reloaded);
        return this.entities;
    }

    protected final Observable<ReloadType> onRefresh() {
        // Subscription moves to the I/O scheduler, and Loading is set before each REFRESH is
        // emitted, so observers see the state change before the reload runs.
        Observable<ReloadType> refresh = this.refreshTrigger.subscribeOn(Schedulers.io()).doOnNext(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                AbstractEntityCollection.this.setLoadState(ViewState.Loading.INSTANCE);
            }
        }).map(new Function<Unit, ReloadType>() {
            @Override
            public final ReloadType apply(Unit it) {
                return ReloadType.REFRESH;
            }
        });
        return refresh;
    }

    protected final Observable<ReloadType> reloadTypes() {
        Observable<ReloadType> initial = Observable.just(ReloadType.INITIAL);
        // INITIAL is emitted once on subscription, so a load starts without waiting for a signal;
        // REFRESH then follows each refresh signal.
        Observable<ReloadType> merged = Observable.merge(CollectionsKt.listOf(initial, onRefresh()));
        return merged;
    }
}
