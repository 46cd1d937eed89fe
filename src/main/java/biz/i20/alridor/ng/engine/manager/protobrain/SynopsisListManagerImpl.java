package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.ng.engine.manager.protobrain.ListState.State;
import biz.i20.alridor.video.model.Synopsis;
import biz.i20.fire_android.network.response.Response;

import g.d.c0;
import g.d.h0.f_2;
import g.d.h0.g_2;
import g.d.o0.a;
import g.d.r;
import g.d.u;
import g.d.y;

import java.util.ArrayList;
import java.util.List;

import kotlin.a0;

/**
 * Keeps the loaded list in memory and drives it from two trigger subjects: refresh resets,
 * load-more appends the next page.
 */
public final class SynopsisListManagerImpl implements SynopsisListManager, SynopsisStorage {

    private final RemoteSynopsisManager remoteSynopsisManager;
    private final SynopsisStorage storage;
    private final SynopsisIdContainer idContainer;
    private final a<List<Synopsis>> synopsisListSubject;
    private final a<ListState> stateSubject;
    private final List<Synopsis> synopses;
    private final a<a0> refreshSubject;
    private final a<a0> loadMoreSubject;
    /**
     * Zero-based page index of the next page to fetch; reset to 0 on every refresh.
     */
    private int currentPage;

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public g.d.o0.a<List<Synopsis>> getSynopsisList() {
        return this.synopsisListSubject;
    }

    @Override
    public g.d.o0.a<ListState> getState() {
        return this.stateSubject;
    }

    @Override
    public void refresh() {
        this.refreshSubject.d(a0.a);
    }

    @Override
    public void loadMore() {
        this.loadMoreSubject.d(a0.a);
    }

    @Override
    public y<Response<a0>> deleteSynopsis(String synopsisUuid) {
        kotlin.h0.d.l_2.g(synopsisUuid, "synopsisUuid");
        // Fails without a network call when the uuid has not appeared in any loaded page yet.
        y result = this.idContainer.findSynopsisId("delete", synopsisUuid)
                .n(new g_2<Integer, c0<? extends Response<a0>>>() {
                    @Override
                    public final c0<? extends Response<a0>> f(Integer it) {
                        kotlin.h0.d.l_2.g(it, "it");
                        return remoteSynopsisManager.deleteSynopsis(it);
                    }
                });
        kotlin.h0.d.l_2.f(result, "idContainer.getSynopsisI…ager.deleteSynopsis(it) }");
        return result;
    }

    @Override
    public y<List<Synopsis>> fetchSynopses(int limit, int offset) {
        return this.storage.fetchSynopses(limit, offset);
    }

    @Override
    public y<String> createSynopsis(int videoId, long start, long end, String description) {
        kotlin.h0.d.l_2.g(description, "description");
        return this.remoteSynopsisManager.createSynopsis(videoId, start, end, description);
    }

    @Override
    public y<Synopsis> editSynopsis(String synopsisUuid, final String description) {
        kotlin.h0.d.l_2.g(synopsisUuid, "synopsisUuid");
        kotlin.h0.d.l_2.g(description, "description");
        y result = this.idContainer.findSynopsisId("edit", synopsisUuid)
                .n(new g_2<Integer, c0<? extends Synopsis>>() {
                    @Override
                    public final c0<? extends Synopsis> f(Integer it) {
                        kotlin.h0.d.l_2.g(it, "it");
                        return remoteSynopsisManager.editSynopsis(it, description);
                    }
                });
        kotlin.h0.d.l_2.f(result, "idContainer.getSynopsisI…nopsis(it, description) }");
        return result;
    }

    public SynopsisListManagerImpl(final RemoteSynopsisManager remoteSynopsisManager, SynopsisStorage storage, SynopsisIdContainer idContainer) {
        kotlin.h0.d.l_2.g(remoteSynopsisManager, "remoteSynopsisManager");
        kotlin.h0.d.l_2.g(storage, "storage");
        kotlin.h0.d.l_2.g(idContainer, "idContainer");
        this.remoteSynopsisManager = remoteSynopsisManager;
        this.storage = storage;
        this.idContainer = idContainer;

        final a<List<Synopsis>> listSubject = a.r1();
        kotlin.h0.d.l_2.f(listSubject, "BehaviorSubject.create<List<Synopsis>>()");
        this.synopsisListSubject = listSubject;

        // Starts in PROGRESS so observers see loading before the first page arrives.
        final a initialState = a.s1(
                new ListState(State.PROGRESS, null, 2, null)
        );
        kotlin.h0.d.l_2.f(initialState, "BehaviorSubject.createDe…istState.State.PROGRESS))");
        this.stateSubject = initialState;
        final List<Synopsis> synopses = new ArrayList<>();
        this.synopses = synopses;

        // Both triggers are seeded with a value, so subscribing in the constructor fetches the
        // first page immediately.
        final a refreshTrigger = a.s1(
                a0.a
        );
        kotlin.h0.d.l_2.f(refreshTrigger, "BehaviorSubject.createDefault<Unit>(Unit)");
        this.refreshSubject = refreshTrigger;

        final a loadMoreTrigger = a.s1(a0.a);
        kotlin.h0.d.l_2.f(loadMoreTrigger, "BehaviorSubject.createDefault<Unit>(Unit)");
        this.loadMoreSubject = loadMoreTrigger;

        // Every refresh clears the list and restarts paging; every load-more request fetches the next page.
        r pages = refreshSubject
                .K(new f_2<a0>() {
                    @Override
                    public final void h(a0 it) {
                        synopses.clear();
                        setCurrentPage(0);
                    }
                })
                .V0(new g_2<a0, u<? extends List<? extends Synopsis>>>() {
                    @Override
                    public final u<? extends List<? extends Synopsis>> f(a0 it) {
                        kotlin.h0.d.l_2.g(it, "it");
                        return loadMoreSubject
                                .K(new f_2<a0>() {
                                    @Override
                                    public final void h(a0 it) {
                                        a<ListState> state;
                                        ListState newState;
                                        // An empty list means a first load, shown as full-screen
                                        // PROGRESS; otherwise PROGRESS_PAGE keeps existing items
                                        // visible.
                                        if (synopses.size() == 0) {
                                            state = getState();
                                            newState = new ListState(State.PROGRESS, null, 2, null);
                                        } else {
                                            state = getState();
                                            newState = new ListState(State.PROGRESS_PAGE, null, 2, null);
                                        }
                                        state.d(newState);
                                    }
                                })
                                .c0(new g_2<a0, c0<? extends List<? extends Synopsis>>>() {
                                    @Override
                                    public final c0<? extends List<? extends Synopsis>> f(a0 it) {
                                        kotlin.h0.d.l_2.g(it, "it");
                                        SynopsisStorage source = storage;
                                        int page = getCurrentPage();
                                        // The page counter advances before the request, so a
                                        // failed page is skipped, not retried, by the next
                                        // load-more.
                                        setCurrentPage(page + 1);

                                        // Fixed page size of 10: page 3 requests offset 30.
                                        c0 pageRequest = source
                                                .fetchSynopses(10, page * 10)
                                                .z(g.d.n0.a.a())
                                                .i(new f_2<Throwable>() {
                                                    @Override
                                                    public final void h(Throwable e) {
                                                        a<ListState> state;
                                                        ListState newState;
                                                        if (synopses.size() == 0) {
                                                            state = getState();
                                                            newState = new ListState(State.ERROR, e);
                                                        } else {
                                                            state = getState();
                                                            newState = new ListState(State.ERROR_PAGE, e);
                                                        }

                                                        state.d(newState);
                                                    }
                                                })
                                                .C(EmptyListOnError.INSTANCE)
                                                .j(new f_2<List<Synopsis>>() {
                                                    @Override
                                                    public final void h(List<Synopsis> it) {
                                                        List<Synopsis> loaded = synopses;
                                                        kotlin.h0.d.l_2.f(it, "it");
                                                        // Append must come before publishing so the emitted
                                                        // snapshot includes this page.
                                                        loaded.addAll(it);
                                                    }
                                                })
                                                .j(new f_2<List<Synopsis>>() {
                                                    @Override
                                                    public final void h(List<Synopsis> it) {
                                                        kotlin.h0.d.l_2.f(it, "it");
                                                        for (Synopsis synopsis : it) {
                                                            // The stored id is the synopsis's video id, which
                                                            // edit and delete later send to the remote API.
                                                            idContainer.storeSynopsisId(synopsis.getVideoId(), synopsis.getUuid());
                                                        }
                                                    }
                                                })
                                                .j(new f_2<List<Synopsis>>() {
                                                    @Override
                                                    public final void h(List<Synopsis> it) {
                                                        a<List<Synopsis>> listSubject = getSynopsisList();
                                                        // A copy is published so observers never hold the
                                                        // mutable backing list.
                                                        listSubject.d(new ArrayList<>(synopses));
                                                    }
                                                })
                                                .j(new f_2<List<Synopsis>>() {
                                                    @Override
                                                    public final void h(List<Synopsis> it) {
                                                        a<ListState> state;
                                                        ListState newState;

                                                        if (synopses.size() == 0) {
                                                            ListState current = (ListState) getState().t1();
                                                            // An empty result right after an ERROR state keeps
                                                            // the error visible instead of replacing it with
                                                            // EMPTY.
                                                            if ((current != null ? current.getState() : null) != State.ERROR) {
                                                                state = getState();
                                                                newState = new ListState(State.EMPTY, null, 2, null);
                                                                state.d(newState);
                                                                return;
                                                            }
                                                        }

                                                        // Reached only when the list is empty and the state
                                                        // is ERROR; nothing further is published.
                                                        if (synopses.size() == 0) {
                                                            return;
                                                        }

                                                        state = getState();
                                                        newState = new ListState(State.DATA, null, 2, null);
                                                        state.d(newState);
                                                    }
                                                });

                                        return pageRequest;
                                    }
                                });
                    }
                })
                .F0(RetryOnError.INSTANCE);

        NoOpListConsumer onNext = NoOpListConsumer.INSTANCE;
        LogErrorFunction logError = LogErrorFunction.INSTANCE;
        Object onError = logError;
        if (logError != null) {
            onError = new FunctionConsumer(logError);
        }

        // Subscribed once for the object's lifetime; the disposable is not kept, so the pipeline
        // is never disposed here.
        pages.Q0(onNext, (f_2) onError);
    }

}
