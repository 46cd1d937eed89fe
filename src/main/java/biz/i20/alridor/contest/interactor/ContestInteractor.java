package biz.i20.alridor.contest.interactor;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.entity.repository.EntityRepository;
import biz.i20.alridor.saas.ZalveroInstance;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.object.EntityObject;
import biz.i20.data.database.object.wrap.Contest;

import g.d.c0;
import g.d.h0.f_2;
import g.d.h0.g_2;
import g.d.q_2;
import g.d.r;
import g.d.y;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.a0;
import kotlin.c0.o_2;
import kotlin.h0.d.k_2;
import kotlin.h0.d.l_2;

/**
 * Keeps the current contest list and republishes it whenever a refresh, an update pushed from the
 * store, or a register or unregister result changes it.
 */
public final class ContestInteractor {

    public static final Companion factory = new Companion();

    private final ZalveroApiManager api;
    private final EntityRepository store;

    private final g.d.o0.a<a0> refreshRequests;
    private final g.d.o0.b<Contest> contestUpdates;
    private final g.d.o0.a<List<Contest>> onContestsUpdated;
    private final g.d.o0.b<a0> unregisterContestRequest;

    private List<Contest> contests = o_2.f();

    public ContestInteractor(ZalveroInstance zalveroInstance) {
        api = zalveroInstance.getApi();
        store = zalveroInstance.getRepository();

        // Seeded with Unit so that subscribing in loadContestsOnRefresh starts a first load at
        // once, without waiting for refreshContests.
        g.d.o0.a a1 = g.d.o0.a.s1(a0.a);
        l_2.f(a1,
                "BehaviorSubject.createDefault(Unit)");

        refreshRequests = a1;

        g.d.o0.b<Contest> b1 = g.d.o0.b.r1();
        l_2.f(b1,
                "PublishSubject.create<Contest>()");

        contestUpdates = b1;

        // Has no seed value, so observers of the list see nothing until the first load or update
        // has called setContests.
        g.d.o0.a<List<Contest>> a2 = g.d.o0.a.r1();
        l_2.f(a2,
                "BehaviorSubject.create<List<Contest>>()");

        onContestsUpdated = a2;

        g.d.o0.b<a0> b2 = g.d.o0.b.r1();
        l_2.f(b2,
                "PublishSubject.create<Unit>()");

        unregisterContestRequest = b2;

        // Both pipelines subscribe here and are never disposed, so they live as long as this
        // interactor.
        refreshContestOnUpdate();

        loadContestsOnRefresh();
    }


    /**
     * Each refresh request reloads the whole list from the api and replaces contests wholesale.
     */
    private void loadContestsOnRefresh() {

        // c0 maps each request to a single load. If one load fails, the error reaches this
        // subscription, which has no error handler.
        refreshRequests
                .c0(new g_2<a0, c0<? extends List<? extends EntityObject>>>() {
                    @Override
                    public final c0<List<EntityObject>> f(a0 it) {
                        l_2.g(it, "it");
                        return loadContests();
                    }
                })
                .o0(ContestEntityMapper.instance)
                .K(new f_2() {
                    public final void h(List<Contest> it) {
                        setContests(it);
                    }

                    @Override
                    public void h(Object o1) {
                        h((List) o1);
                    }
                })
                .O0();
    }

    /**
     * Reads each contest pushed through emitContestUpdate back from the store by id and merges it
     * into the list.
     */
    private final void refreshContestOnUpdate() {

        r r1 = contestUpdates
                .a0(new g_2<Contest, q_2<? extends Contest>>(){
                    @Override
                    public final q_2<Contest> f(Contest it) {
                        l_2.g(it, "it" );
                        // Errors for one contest are reported and turned into an empty result, so
                        // one failed lookup does not end the update stream.
                        return getStore(ContestInteractor.this)
                                .getEntity("contest", it.getId())
                                .v( (g_2)(ContestFactory.instance != null ? new FunctionMapper(ContestFactory.instance) : null) )
                                .j( new FunctionConsumer(new UpdateContestReference(ContestInteractor.this)) )
                                .M()
                                .p(LogAndEmptyHandler.instance);
                    }

                    static final class ContestFactory extends k_2 implements kotlin.h0.c.l_2<EntityObject, Contest> {
                        public static final ContestFactory instance = new ContestFactory();

                        ContestFactory() {
                            super(1, Contest.class,
                                    "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V",
                                    0);
                        }

                        @Override
                        public final Contest l(EntityObject p1) {
                            l_2.g(p1, "p1");
                            return new Contest(p1);
                        }
                    }
                });

        f_2 f1 = NoOpConsumer.instance;
        ErrorLogReference o1 = ErrorLogReference.instance;

        r1.Q0(f1, (f_2)(o1 != null ? new FunctionConsumer(o1) : null));
    }

    // Replaces the contest with the same id, or appends it when it is not in the list yet
    private final void updateContest(Contest contest) {

        Iterator<Contest> iterator = contests.iterator();
        int index = 0;

        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            // Ids are compared with ==, so only the first contest with a matching id is replaced.
            if (iterator.next().getId() == contest.getId()) {
                break;
            }
            index++;
        }

        List<Contest> updatedContests = o_2.L0(contests);
        if (index > -1) {
            updatedContests.set(index, contest);
        } else {
            updatedContests.add(contest);
        }
        a0 unit = a0.a;
        setContests(updatedContests);
    }


    /**
     * Registers on the server, then imports the returned contest entity and merges it into the
     * list before it is emitted to the caller.
     */
    public final y<Contest> registerForContest(Contest contest) {
        l_2.g(contest, "contest");

        return RxUtilsKt.throwErrorsIfExists(api.registerForContest(contest.getId()))
                .v(JoinContestMapper.instance)
                .v( (g_2)(RegisterContestWrapper.instance != null ? new FunctionMapper(RegisterContestWrapper.instance) : null) )
                .j( new FunctionConsumer(new UpdateContestReference2(this)));
    }

    /**
     * This is the single place that changes contests, and every change is pushed to
     * onContestsUpdated.
     */
    public final void setContests(List<Contest> value) {
        l_2.g(value, "value");
        this.contests = value;
        this.onContestsUpdated.d(value);
    }

    /**
     * Works like registerForContest, but with the leave endpoint. The server's copy of the contest
     * replaces the local one.
     */
    public final y<Contest> unregisterForContest(Contest contest) {
        l_2.g(contest, "contest");
        return RxUtilsKt.throwErrorsIfExists(api.unregisterForContest(contest.getId()))
                .v(LeaveContestMapper.instance)
                .v( (g_2)(UnregisterContestWrapper.instance != null ? new FunctionMapper(UnregisterContestWrapper.instance) : null) )
                .j( new FunctionConsumer(new UpdateContestReference3(this)));
    }

    public final List<Contest> getContests() {
        return this.contests;
    }

    /**
     * Each emitted list is looked up by the contest's id. The stream fails with
     * NoSuchElementException if the contest is no longer in the list.
     */
    public final r<Contest> observeContest(Contest contest) {
        l_2.g(contest, "contest");
        r r1 = onContestsUpdated.o0(new g_2() {
            public final Contest f(List<Contest> it) {
                l_2.g(it, "it");
                // Reads getContests() rather than the emitted list. These match because
                // setContests assigns the field before it emits.
                for (Contest item : getContests()) {
                    if (item.getId() == contest.getId()) {
                        return item;
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            @Override
            public Object f(Object o1) {
                return f((List) o1);
            }
        });
        l_2.f(r1, "onContestsUpdated\n      \u2026{ it.id == contest.id } }");
        return r1;
    }

    public final r<List<Contest>> observeContests() {
        // Hides the subject, so callers can only observe and cannot push lists themselves.
        return this.onContestsUpdated.h0();
    }

    public final y<List<EntityObject>> loadContests() {
        return (y) RxUtilsKt.throwErrorsIfExists(api.loadContests())
                .v(ContestListMapper.instance);

    }

    public final void emitContestUpdate(Contest contest) {
        l_2.g(contest, "contest");
        contestUpdates.d((Object) contest);
    }

    public final r<a0> observeUnregisterRequests() {
        return unregisterContestRequest.h0();
    }

    /**
     * Reloading happens asynchronously in loadContestsOnRefresh. Observers get the result through
     * observeContests.
     */
    public final void refreshContests() {
        refreshRequests.d((Object) a0.a);

    }

    public final void emitUnregisterRequest() {
        unregisterContestRequest.d((Object) a0.a);
    }

    /**
     * This static accessor exists so that the anonymous mapper in refreshContestOnUpdate can reach
     * the private store.
     */
    public static final EntityRepository getStore(ContestInteractor interactor) {
        return interactor.store;
    }

    public static final void updateContestStatic(ContestInteractor interactor, Contest contest) {
        interactor.updateContest(contest);
    }

    static final class UpdateContestReference3 extends k_2 implements kotlin.h0.c.l_2 {

        UpdateContestReference3(ContestInteractor interactor) {
            super(1, interactor,
                    ContestInteractor.class,
                    "updateContest",
                    "updateContest(Lbiz/i20/data/database/object/wrap/Contest;)V",
                    0);
        }

        public final void updateContest(Contest p1) {
            l_2.g(p1, "p1");
            ContestInteractor.updateContestStatic((ContestInteractor) this.g, p1);
        }

        @Override
        public Object l(Object p1) {
            this.updateContest((Contest) p1);
            return a0.a;
        }
    }

    static final class UpdateContestReference2 extends k_2 implements kotlin.h0.c.l_2 {

        UpdateContestReference2(ContestInteractor interactor) {
            super(1, interactor,
                    ContestInteractor.class,
                    "updateContest",
                    "updateContest(Lbiz/i20/data/database/object/wrap/Contest;)V",
                    0);
        }

        public final void updateContest(Contest p1) {
            l_2.g(p1, "p1");
            ContestInteractor.updateContestStatic((ContestInteractor) this.g, p1);
        }

        @Override
        public Object l(Object p1) {
            this.updateContest((Contest) p1);
            return a0.a;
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
