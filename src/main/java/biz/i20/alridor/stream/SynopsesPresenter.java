/*
 * Loads a user's synopses for one item in batches of 5 or 50 and publishes each result on one
 * behavior subject, plus a reset signal before each fresh load on another. setCompact chooses the
 * batch size and refreshes; setSynopsisId refreshes when the id moves far enough and no reload is
 * marked pending; reload requests again without a reset. A response carrying an API error arrives
 * as a failed result, while a failed request itself goes only to the error logger and emits
 * nothing.
 */
package biz.i20.alridor.stream;

import app.tracking.TrackingKt;
import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.result.Result;
import biz.i20.alridor.video.model.Video;
import biz.i20.alridor.component.Component;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

public final class SynopsesPresenter {
    private final Component component;
    private final int itemId;
    /**
     * A behavior subject, so a new subscriber immediately receives the latest result.
     */
    private final BehaviorSubject<Result<ListResponse<Video>>> onFragmentsLoaded;
    private final BehaviorSubject<Unit> onFragmentsReset;
    private boolean compact = true;
    private boolean reloadPending;
    private long synopsisId;
    /**
     * Starts at 5, the compact batch size, until setCompact recomputes it.
     */
    private int limit = 5;

    public SynopsesPresenter(Component component, int itemId) {
        this.component = component;
        this.itemId = itemId;
        this.onFragmentsLoaded = BehaviorSubject.create();
        this.onFragmentsReset = BehaviorSubject.create();
    }

    private final void loadSynopses() {
        // Function object bound to synopsesLoaded, so the mapped response can be forwarded from an
        // RxJava consumer.
        final class SynopsesLoadedReference extends TypedFunctionReference<Unit> implements Function1<Result<ListResponse<Video>>, Unit> {
            SynopsesLoadedReference(SynopsesPresenter presenter) {
                super(1, presenter, SynopsesPresenter.class, "synopsesLoaded",
                        "synopsesLoaded(Lbiz/i20/alridor/result/Result;)V", 0);
            }

            @Override
            public Unit invoke(Result<ListResponse<Video>> model) {
                ((SynopsesPresenter) receiver).synopsesLoaded(model);
                return Unit.INSTANCE;
            }
        }
        // The request reads the current itemId, synopsisId and limit, so values set just before a
        // refresh apply to it.
        Disposable disposable = ProtobrainClient.Companion.getInstance().getUserSynopsesByTime(this.itemId, this.synopsisId, this.limit).map(SynopsesResponseMapper.instance).subscribe(new OnNextConsumer(new SynopsesLoadedReference(this)), LogErrorConsumer.instance);
        TrackingKt.track(disposable, this.component);
    }

    private final void synopsesLoaded(Result<ListResponse<Video>> result) {
        this.onFragmentsLoaded.onNext(result);
    }

    private final void refresh() {
        // The reset is emitted before the request starts, so subscribers always see it ahead of
        // the new result.
        this.onFragmentsReset.onNext(Unit.INSTANCE);
        loadSynopses();
    }

    private final void updateLimit() {
        this.limit = this.compact ? 5 : 50;
    }

    public final void reload() {
        loadSynopses();
    }

    public final Observable<Result<ListResponse<Video>>> getSynopsesLoaded() {
        // hide() returns a view that cannot be cast back to the subject, so callers can only
        // observe.
        return this.onFragmentsLoaded.hide();
    }

    public final Observable<Unit> getSynopsesReset() {
        return this.onFragmentsReset.hide();
    }

    public final void setCompact(boolean z) {
        this.compact = z;
        updateLimit();
        refresh();
    }

    /**
     * Read only by setSynopsisId; setting it does not affect a load that has already started.
     */
    public final void setReloadPending(boolean z) {
        this.reloadPending = z;
    }

    public final void setSynopsisId(long synopsisId) {
        // Reload only on a change of at least 10 and while the flag is not set
        if (Math.abs(this.synopsisId - synopsisId) >= 10L && !this.reloadPending) {
            this.synopsisId = synopsisId;
            refresh();
        }
    }
}
