/*
 * Keeps a growing list of synopsis videos, loaded ten at a time, and publishes it with a loading
 * state through behavior subjects. refresh and loadMore only push into trigger subjects. One
 * pipeline built in the constructor reacts to them: it resets or advances currentPage and fetches
 * from the storage. After each page it appends to synopses, records uuid-to-id pairs in the id
 * container, emits a copy of the list and updates the state. Delete and edit first look up the
 * remote id in that container, so they succeed only for uuids stored there, which this class does
 * from loaded pages.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import biz.i20.alridor.ng.engine.manager.protobrain.ListState.State;
import biz.i20.alridor.video.model.Video;
import biz.i20.fire_android.rx.Result;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public final class SynopsisListManagerImpl implements SynopsisListManager, SynopsisStorage {

    private final RemoteSynopsisManager remoteSynopsisManager;
    private final SynopsisStorage storage;
    private final SynopsisIdContainer idContainer;
    /**
     * Holds no value until the first page arrives; each emission is a snapshot copy of synopses.
     */
    private final BehaviorSubject<List<Video>> synopsisListSubject;
    /**
     * Starts at PROGRESS so subscribers have a state before any request runs.
     */
    private final BehaviorSubject<ListState> stateSubject;
    /**
     * Accumulated items of all pages loaded since the last refresh. It is synchronized because
     * refresh clears it on the caller's thread while page results are appended on the computation
     * scheduler.
     */
    private final List<Video> synopses;
    private final BehaviorSubject<Unit> refreshSubject;
    private final BehaviorSubject<Unit> loadMoreSubject;
    /**
     * Index of the next page to request; the offset is currentPage * 10, and refresh resets it to
     * 0.
     */
    private int currentPage;

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public BehaviorSubject<List<Video>> getSynopsisList() {
        return this.synopsisListSubject;
    }

    @Override
    public BehaviorSubject<ListState> getState() {
        return this.stateSubject;
    }

    @Override
    public void refresh() {
        // Runs the refresh branch of the pipeline on the calling thread, clearing the list and
        // restarting paging from page 0.
        this.refreshSubject.onNext(Unit.INSTANCE);
    }

    @Override
    public void loadMore() {
        // Queues a fetch of the next page. concatMapSingle runs requests one after another, so
        // calls made while one is in flight wait, and each takes the next page number.
        this.loadMoreSubject.onNext(Unit.INSTANCE);
    }

    @Override
    public Single<Result<Unit>> deleteSynopsis(String synopsisUuid) {
        Intrinsics.checkNotNullParameter(synopsisUuid, "synopsisUuid");
        // The id lookup happens right away. An unknown uuid makes the returned Single fail with
        // the container's error before any delete request is made.
        Single result = this.idContainer.findSynopsisId("delete", synopsisUuid)
                .flatMap(new Function<Integer, SingleSource<? extends Result<Unit>>>() {
                    @Override
                    public final SingleSource<? extends Result<Unit>> apply(Integer it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return remoteSynopsisManager.deleteSynopsis(it);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(result, "idContainer.getSynopsisI…ager.deleteSynopsis(it) }");
        return result;
    }

    @Override
    public Single<List<Video>> fetchSynopses(int limit, int offset) {
        // Delegates straight to the storage and does not touch the list, the page counter or the
        // state.
        return this.storage.fetchSynopses(limit, offset);
    }

    @Override
    public Single<String> createSynopsis(int videoId, long start, long end, String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        // The new synopsis is not added to the list or to the id container here. It becomes
        // addressable by uuid once a later fetch returns it.
        return this.remoteSynopsisManager.createSynopsis(videoId, start, end, description);
    }

    @Override
    public Single<Video> editSynopsis(String synopsisUuid, final String description) {
        Intrinsics.checkNotNullParameter(synopsisUuid, "synopsisUuid");
        Intrinsics.checkNotNullParameter(description, "description");
        // Same lookup-then-request order as deleteSynopsis, with the action name edit in the
        // failure message.
        Single result = this.idContainer.findSynopsisId("edit", synopsisUuid)
                .flatMap(new Function<Integer, SingleSource<? extends Video>>() {
                    @Override
                    public final SingleSource<? extends Video> apply(Integer it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return remoteSynopsisManager.editSynopsis(it, description);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(result, "idContainer.getSynopsisI…nopsis(it, description) }");
        return result;
    }

    public SynopsisListManagerImpl(final RemoteSynopsisManager remoteSynopsisManager, SynopsisStorage storage, SynopsisIdContainer idContainer) {
        Intrinsics.checkNotNullParameter(remoteSynopsisManager, "remoteSynopsisManager");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(idContainer, "idContainer");
        this.remoteSynopsisManager = remoteSynopsisManager;
        this.storage = storage;
        this.idContainer = idContainer;

        final BehaviorSubject<List<Video>> listSubject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(listSubject, "BehaviorSubject.create<List<Video>>()");
        this.synopsisListSubject = listSubject;

        // The first load-more pass publishes PROGRESS again, so subscribers can see this state
        // twice.
        final BehaviorSubject initialState = BehaviorSubject.createDefault(
                new ListState(State.PROGRESS, null, 2, null)
        );
        Intrinsics.checkNotNullExpressionValue(initialState, "BehaviorSubject.createDe…istState.State.PROGRESS))");
        this.stateSubject = initialState;
        final List<Video> synopses = Collections.synchronizedList(new ArrayList<Video>());
        this.synopses = synopses;

        // Both triggers are seeded with BehaviorSubject value, so subscribing in the constructor fetches the
        // first page immediately.
        final BehaviorSubject refreshTrigger = BehaviorSubject.createDefault(
                Unit.INSTANCE
        );
        Intrinsics.checkNotNullExpressionValue(refreshTrigger, "BehaviorSubject.createDefault<Unit>(Unit)");
        this.refreshSubject = refreshTrigger;

        final BehaviorSubject loadMoreTrigger = BehaviorSubject.createDefault(Unit.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(loadMoreTrigger, "BehaviorSubject.createDefault<Unit>(Unit)");
        this.loadMoreSubject = loadMoreTrigger;

        // Every refresh clears the list and restarts paging; every load-more request fetches the next page.
        Observable pages = refreshSubject
                .doOnNext(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit it) {
                        // Runs before switchMap resubscribes to loadMoreSubject, so the replayed
                        // load-more value fetches page 0 into an empty list.
                        synopses.clear();
                        setCurrentPage(0);
                    }
                })
                .switchMap(new Function<Unit, ObservableSource<? extends List<? extends Video>>>() {
                    // switchMap disposes the previous page chain, including any request in flight,
                    // so results of a superseded load never reach the cleared list.
                    @Override
                    public final ObservableSource<? extends List<? extends Video>> apply(Unit it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // loadMoreSubject replays its latest value on subscription, so each
                        // refresh loads the first page at once without a loadMore call.
                        return loadMoreSubject
                                .doOnNext(new Consumer<Unit>() {
                                    @Override
                                    public final void accept(Unit it) {
                                        BehaviorSubject<ListState> state;
                                        ListState newState;
                                        // Runs on the thread that called loadMore or refresh,
                                        // before the request is built.
                                        if (synopses.size() == 0) {
                                            state = getState();
                                            newState = new ListState(State.PROGRESS, null, 2, null);
                                        } else {
                                            state = getState();
                                            newState = new ListState(State.PROGRESS_PAGE, null, 2, null);
                                        }
                                        state.onNext(newState);
                                    }
                                })
                                .concatMapSingle(new Function<Unit, SingleSource<? extends List<? extends Video>>>() {
                                    @Override
                                    public final SingleSource<? extends List<? extends Video>> apply(Unit it) {
                                        Intrinsics.checkNotNullParameter(it, "it");
                                        SynopsisStorage source = storage;
                                        // The counter is read and advanced before the request is
                                        // built, so a queued load-more sees the next page. For
                                        // example, page 2 requests limit 10 at offset 20.
                                        int page = getCurrentPage();
                                        // The counter advances even if this request fails, so the
                                        // next loadMore asks for the page after it.
                                        setCurrentPage(page + 1);

                                        SingleSource pageRequest = source
                                                .fetchSynopses(10, page * 10)
                                                .observeOn(Schedulers.computation())
                                                .doOnError(new Consumer<Throwable>() {
                                                    @Override
                                                    public final void accept(Throwable e) {
                                                        BehaviorSubject<ListState> state;
                                                        ListState newState;
                                                        // ERROR is published when nothing is loaded, and
                                                        // ERROR_PAGE when earlier pages are kept. For
                                                        // example, a failure after 20 items have loaded
                                                        // publishes ERROR_PAGE.
                                                        if (synopses.size() == 0) {
                                                            state = getState();
                                                            newState = new ListState(State.ERROR, e);
                                                        } else {
                                                            state = getState();
                                                            newState = new ListState(State.ERROR_PAGE, e);
                                                        }

                                                        state.onNext(newState);
                                                    }
                                                })
                                                .onErrorReturn(EmptyListOnError.INSTANCE)
                                                .doOnSuccess(new Consumer<List<Video>>() {
                                                    // The empty-list fallback just above swallows the
                                                    // error, so these success steps also run after a
                                                    // failure, with an empty list, and the pipeline
                                                    // stays subscribed.
                                                    @Override
                                                    public final void accept(List<Video> it) {
                                                        List<Video> loaded = synopses;
                                                        Intrinsics.checkNotNullExpressionValue(it, "it");
                                                        // Appends the page after earlier pages, so the list
                                                        // order follows the request order.
                                                        loaded.addAll(it);
                                                    }
                                                })
                                                .doOnSuccess(new Consumer<List<Video>>() {
                                                    @Override
                                                    public final void accept(List<Video> it) {
                                                        Intrinsics.checkNotNullExpressionValue(it, "it");
                                                        for (Video synopsis : it) {
                                                            // The video id is stored as the remote id, keyed by
                                                            // uuid. These entries are what deleteSynopsis and
                                                            // editSynopsis later look up.
                                                            idContainer.storeSynopsisId(synopsis.getVideoId(), synopsis.getUuid());
                                                        }
                                                    }
                                                })
                                                .doOnSuccess(new Consumer<List<Video>>() {
                                                    @Override
                                                    public final void accept(List<Video> it) {
                                                        BehaviorSubject<List<Video>> listSubject = getSynopsisList();
                                                        // Emits a copy so subscribers hold a stable snapshot
                                                        // while later pages keep changing synopses. An empty
                                                        // page still re-emits the unchanged list.
                                                        listSubject.onNext(new ArrayList<>(synopses));
                                                    }
                                                })
                                                .doOnSuccess(new Consumer<List<Video>>() {
                                                    @Override
                                                    public final void accept(List<Video> it) {
                                                        BehaviorSubject<ListState> state;
                                                        ListState newState;

                                                        // After each page: an empty list with no ERROR
                                                        // showing gives EMPTY, an empty list after ERROR
                                                        // keeps ERROR, and any items give DATA.
                                                        if (synopses.size() == 0) {
                                                            ListState current = (ListState) getState().getValue();
                                                            if ((current != null ? current.getState() : null) != State.ERROR) {
                                                                state = getState();
                                                                newState = new ListState(State.EMPTY, null, 2, null);
                                                                state.onNext(newState);
                                                                return;
                                                            }
                                                        }

                                                        // Here the list is empty and the state is ERROR,
                                                        // which is left in place so the error stays visible.
                                                        if (synopses.size() == 0) {
                                                            return;
                                                        }

                                                        // With items present, DATA is published even right
                                                        // after ERROR_PAGE, since a failed page arrives here
                                                        // as an empty success. For example, 20 items and a
                                                        // failing third page yield ERROR_PAGE and then DATA.
                                                        state = getState();
                                                        newState = new ListState(State.DATA, null, 2, null);
                                                        state.onNext(newState);
                                                    }
                                                });

                                        return pageRequest;
                                    }
                                });
                    }
                })
                .retryWhen(RetryOnError.INSTANCE);

        // Errors that escape the page fallback reach retryWhen above. After five seconds the chain
        // resubscribes, refreshSubject replays its value, and the list is cleared and reloaded
        // from page 0. The subscriber itself ignores lists and only logs errors.
        NoOpListConsumer onNext = NoOpListConsumer.INSTANCE;
        LogErrorFunction logError = LogErrorFunction.INSTANCE;
        Object onError = logError;
        // Wraps the logging function so it can serve as the RxJava error consumer.
        if (logError != null) {
            onError = new FunctionConsumer(logError);
        }

        // Subscribing here starts the pipeline inside the constructor, so the first page request
        // is subscribed before the constructor returns.
        pages.subscribe(onNext, (Consumer) onError);
    }

}
