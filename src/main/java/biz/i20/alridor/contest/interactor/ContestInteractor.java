/*
 * Keeps one in-memory contest list per instance and publishes it to observers. Three inputs change
 * the list. refreshContests pushes into refreshRequests, whose pipeline fetches the full list from
 * the API and replaces it. emitContestUpdate pushes into contestUpdates, whose pipeline re-reads
 * one contest from the store and merges it by id. The register and unregister calls merge the
 * contest that the API returns. Every change goes through setContests, which stores the list
 * before emitting it on onContestsUpdated, so getContests already holds whatever observers are
 * handed.
 */
package biz.i20.alridor.contest.interactor;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.entity.repository.EntityRepository;
import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.EventDetails;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class ContestInteractor {

    /**
     * A shared cache that hands out the interactor for an instance; see Companion.
     */
    public static final Companion factory = new Companion();

    private final ZalveroApiManager api;
    private final EntityRepository store;

    /**
     * Holds Unit from creation, so the load pipeline fires once as soon as the constructor
     * subscribes it, and again on each refreshContests.
     */
    private final io.reactivex.subjects.BehaviorSubject<Unit> refreshRequests;
    /**
     * Contests to re-read from the store: emitContestUpdate feeds it and refreshContestOnUpdate
     * consumes it.
     */
    private final io.reactivex.subjects.PublishSubject<EventDetails> contestUpdates;
    /**
     * Created without a value, so observers see nothing until the first setContests, and after
     * that they receive the latest list as soon as they subscribe.
     */
    private final io.reactivex.subjects.BehaviorSubject<List<EventDetails>> onContestsUpdated;
    /**
     * Carries no data, and as a PublishSubject only observers subscribed at the moment of
     * emitUnregisterRequest receive it.
     */
    private final io.reactivex.subjects.PublishSubject<Unit> unregisterContestRequest;

    /**
     * Starts empty so that getContests and updateContest work before the first load finishes.
     */
    private List<EventDetails> contests = CollectionsKt.emptyList();

    public ContestInteractor(DefaultSaasInstance zalveroInstance) {
        api = zalveroInstance.getDataStore();
        store = zalveroInstance.getHandler();

        io.reactivex.subjects.BehaviorSubject refreshSubject = io.reactivex.subjects.BehaviorSubject.createDefault(Unit.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(refreshSubject,
                "BehaviorSubject.createDefault(Unit)");

        refreshRequests = refreshSubject;

        io.reactivex.subjects.PublishSubject<EventDetails> updateSubject = io.reactivex.subjects.PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(updateSubject,
                "PublishSubject.create<EventDetails>()");

        contestUpdates = updateSubject;

        io.reactivex.subjects.BehaviorSubject<List<EventDetails>> contestsSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(contestsSubject,
                "BehaviorSubject.create<List<EventDetails>>()");

        onContestsUpdated = contestsSubject;

        io.reactivex.subjects.PublishSubject<Unit> unregisterSubject = io.reactivex.subjects.PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(unregisterSubject,
                "PublishSubject.create<Unit>()");

        unregisterContestRequest = unregisterSubject;

        // Both pipelines are subscribed here and their Disposables are discarded, so they stay
        // active for the life of this interactor.
        refreshContestOnUpdate();

        // Subscribing receives the default Unit, so a first loadContests call is made during
        // construction.
        loadContestsOnRefresh();
    }


    private void loadContestsOnRefresh() {

        // c0 maps each request to a single load. If one load fails, the error is logged and that
        // load is skipped, so later requests still load.
        refreshRequests
                .flatMapMaybe(new Function<Unit, MaybeSource<? extends List<? extends EntityWrapper>>>() {
                    @Override
                    public final MaybeSource<List<EntityWrapper>> apply(Unit it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // flatMapMaybe does not cancel earlier loads. When refreshes overlap, each
                        // finished load reaches setContests in completion order, and the last one
                        // to finish wins.
                        return loadContests()
                                .doOnError(new FunctionConsumer(ErrorLogReference.instance))
                                .toMaybe()
                                .onErrorComplete();
                    }
                })
                .map(ContestEntityMapper.instance)
                .doOnNext(new Consumer() {
                    // Replaces the whole list, so a contest merged by updateContest but absent
                    // from this load is dropped.
                    public final void accept(List<EventDetails> it) {
                        setContests(it);
                    }

                    @Override
                    public void accept(Object o1) {
                        accept((List) o1);
                    }
                })
                .subscribe();
    }

    /**
     * For each EventDetails pushed by emitContestUpdate, looks the entity up again by id under the
     * "contest" type, wraps it, and merges it with updateContest.
     */
    private final void refreshContestOnUpdate() {

        Observable updates = contestUpdates
                .flatMapMaybe(new Function<EventDetails, MaybeSource<? extends EventDetails>>(){
                    @Override
                    public final MaybeSource<EventDetails> apply(EventDetails it) {
                        Intrinsics.checkNotNullParameter(it, "it" );
                        // A failed lookup is reported by LogAndEmptyHandler and becomes an empty
                        // result, so one bad id does not end the updates stream.
                        return getStore(ContestInteractor.this)
                                .getEntity("contest", it.getId())
                                .map( (Function)(ContestFactory.instance != null ? new FunctionMapper(ContestFactory.instance) : null) )
                                .doOnSuccess( new FunctionConsumer(new UpdateContestReference(ContestInteractor.this)) )
                                .toMaybe()
                                .onErrorResumeNext(LogAndEmptyHandler.instance);
                    }

                    static final class ContestFactory extends TypedFunctionReference<EventDetails> implements kotlin.jvm.functions.Function1<EntityWrapper, EventDetails> {
                        public static final ContestFactory instance = new ContestFactory();

                        ContestFactory() {
                            super(1, EventDetails.class,
                                    "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V",
                                    0);
                        }

                        @Override
                        public final EventDetails invoke(EntityWrapper entity) {
                            Intrinsics.checkNotNullParameter(entity, "entity");
                            return new EventDetails(entity);
                        }
                    }
                });

        Consumer onNext = NoOpConsumer.instance;
        ErrorLogReference onError = ErrorLogReference.instance;

        // onNext does nothing because the merge happens in doOnSuccess. Any error that still
        // reaches this point is logged and ends the subscription.
        updates.subscribe(onNext, (Consumer)(onError != null ? new FunctionConsumer(onError) : null));
    }

    // Replaces the contest with the same id, or appends it when it is not in the list yet
    private final void updateContest(EventDetails contest) {

        // Scans for the first contest whose id equals the new one by ==, leaving index at its
        // position or at -1. Example: with ids [4, 7], new id 7 gives 1 and a replace, while new
        // id 9 gives -1 and an append, leaving three entries.
        Iterator<EventDetails> iterator = contests.iterator();
        int index = 0;

        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().getId() == contest.getId()) {
                break;
            }
            index++;
        }

        // Edits a new copy rather than the current list, so a list already handed to observers is
        // not changed under them.
        List<EventDetails> updatedContests = CollectionsKt.toMutableList(contests);
        if (index > -1) {
            updatedContests.set(index, contest);
        } else {
            updatedContests.add(contest);
        }
        Unit unit = Unit.INSTANCE;
        // Goes through setContests so that observers receive the merged list.
        setContests(updatedContests);
    }


    /**
     * Registers by id through the API, imports the returned JSON as a contest, and wraps it. On
     * success it is merged into the list, and the caller still receives it.
     */
    public final Single<EventDetails> registerForContest(EventDetails contest) {
        Intrinsics.checkNotNullParameter(contest, "contest");

        return RxUtilsKt.throwErrorsIfExists(api.registerForContest(contest.getId()))
                .map(JoinContestMapper.instance)
                .map( (Function)(RegisterContestWrapper.instance != null ? new FunctionMapper(RegisterContestWrapper.instance) : null) )
                .doOnSuccess( new FunctionConsumer(new UpdateContestReference2(this)));
    }

    public final void setContests(List<EventDetails> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.contests = value;
        // Assigned before emitting, so an observer that calls getContests inside onNext sees the
        // new list.
        this.onContestsUpdated.onNext(value);
    }

    /**
     * Same flow as registerForContest, but uses the unregister call and LeaveContestMapper.
     */
    public final Single<EventDetails> unregisterForContest(EventDetails contest) {
        Intrinsics.checkNotNullParameter(contest, "contest");
        return RxUtilsKt.throwErrorsIfExists(api.unregisterForContest(contest.getId()))
                .map(LeaveContestMapper.instance)
                .map( (Function)(UnregisterContestWrapper.instance != null ? new FunctionMapper(UnregisterContestWrapper.instance) : null) )
                .doOnSuccess( new FunctionConsumer(new UpdateContestReference3(this)));
    }

    public final List<EventDetails> getContests() {
        return this.contests;
    }

    /**
     * Emits this contest's current copy each time the list changes, and immediately if a list is
     * already set.
     */
    public final Observable<EventDetails> observeContest(EventDetails contest) {
        Intrinsics.checkNotNullParameter(contest, "contest");
        Observable latest = onContestsUpdated.map(new Function() {
            public final EventDetails apply(List<EventDetails> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Searches getContests rather than it; setContests assigns the field before
                // emitting, so both hold the same list.
                for (EventDetails item : getContests()) {
                    if (item.getId() == contest.getId()) {
                        return item;
                    }
                }
                // If the id is missing from a list, this throw ends the returned observable with
                // NoSuchElementException.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            @Override
            public Object apply(Object o1) {
                return apply((List) o1);
            }
        });
        Intrinsics.checkNotNullExpressionValue(latest, "onContestsUpdated\n      \u2026{ it.id == contest.id } }");
        return latest;
    }

    public final Observable<List<EventDetails>> observeContests() {
        // hide keeps callers from casting back to the subject and pushing lists themselves.
        return this.onContestsUpdated.hide();
    }

    /**
     * Fetches the full list from the API and converts each JSON item through ContestListMapper.
     * Errors reach the subscriber.
     */
    public final Single<List<EntityWrapper>> loadContests() {
        return (Single) RxUtilsKt.throwErrorsIfExists(api.getContests())
                .map(ContestListMapper.instance);

    }

    /**
     * Queues a re-read of this contest from the store; only its id is used there.
     */
    public final void emitContestUpdate(EventDetails contest) {
        Intrinsics.checkNotNullParameter(contest, "contest");
        contestUpdates.onNext(contest);
    }

    public final Observable<Unit> observeUnregisterRequests() {
        return unregisterContestRequest.hide();
    }

    /**
     * Each call starts a new load, even while an earlier one is still running.
     */
    public final void refreshContests() {
        refreshRequests.onNext(Unit.INSTANCE);

    }

    public final void emitUnregisterRequest() {
        unregisterContestRequest.onNext(Unit.INSTANCE);
    }

    /**
     * These static accessors let the nested function objects reach the private store and
     * updateContest.
     */
    public static final EntityRepository getStore(ContestInteractor interactor) {
        return interactor.store;
    }

    public static final void updateContestStatic(ContestInteractor interactor, EventDetails contest) {
        interactor.updateContest(contest);
    }

    /**
     * A function object bound to this interactor that merges each contest it receives;
     * unregisterForContest runs it on success.
     */
    static final class UpdateContestReference3 extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

        UpdateContestReference3(ContestInteractor interactor) {
            super(1, interactor,
                    ContestInteractor.class,
                    "updateContest",
                    "updateContest(Lbiz/i20/data/database/object/wrap/Contest;)V",
                    0);
        }

        public final void updateContest(EventDetails contest) {
            Intrinsics.checkNotNullParameter(contest, "contest");
            ContestInteractor.updateContestStatic((ContestInteractor) this.receiver, contest);
        }

        @Override
        public Object invoke(Object contest) {
            this.updateContest((EventDetails) contest);
            return Unit.INSTANCE;
        }
    }

    /**
     * The same merge function object, used by registerForContest on success.
     */
    static final class UpdateContestReference2 extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

        UpdateContestReference2(ContestInteractor interactor) {
            super(1, interactor,
                    ContestInteractor.class,
                    "updateContest",
                    "updateContest(Lbiz/i20/data/database/object/wrap/Contest;)V",
                    0);
        }

        public final void updateContest(EventDetails contest) {
            Intrinsics.checkNotNullParameter(contest, "contest");
            ContestInteractor.updateContestStatic((ContestInteractor) this.receiver, contest);
        }

        @Override
        public Object invoke(Object contest) {
            this.updateContest((EventDetails) contest);
            return Unit.INSTANCE;
        }
    }

    /**
     * Creates one ContestInteractor per ZalveroInstance through CompanionConstructor, and keeps it
     * in the instance cache.
     */
    public static final class Companion extends ZalveroInstanceCache<ContestInteractor> {

        private Companion() {
            super(CompanionConstructor.instance);
        }

    }


}
