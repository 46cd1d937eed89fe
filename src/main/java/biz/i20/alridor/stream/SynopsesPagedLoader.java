/*
 * Loads video lists page by page and exposes them as a stream of results. loadFragments requests
 * the page at the current offset on the io scheduler and pushes either the response or the
 * request's throwable into a replay subject; getFragments lazily builds one shared stream that
 * maps each entry to a Result on the computation scheduler. The offset is state shared by the two:
 * the mapping advances it by the item count of each successful page, and the next loadFragments
 * reads it. The offset therefore moves only while the mapped stream has a subscriber, so
 * getFragments must be subscribed before requesting pages that follow earlier ones.
 */
package biz.i20.alridor.stream;

import app.errors.ApiError;
import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.result.Result;
import biz.i20.alridor.video.model.Video;
import biz.i20.alridor.component.Component;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class SynopsesPagedLoader {
    private final Component component;
    /**
     * Replays every page, or the error of a failed page request, to late subscribers of the
     * mapped stream.
     */
    private final ReplaySubject<Object> fragmentSubject;
    /**
     * Built on the first getFragments call and returned unchanged on every later call, so all
     * callers share one mapped stream.
     */
    private final Lazy fragmentsLazy$delegate;
    /**
     * Count of items received so far; the mapping writes it on the computation scheduler and
     * loadFragments reads it on the caller's thread, hence volatile.
     */
    private volatile int offset;
    private final int pageSize;

    public SynopsesPagedLoader(Component component, int pageSize) {
        this.component = component;
        this.pageSize = pageSize;
        this.fragmentSubject = ReplaySubject.create();
        this.fragmentsLazy$delegate = LazyKt.lazy(new Function0<Observable<Result<List<Video>>>>() {
            @Override
            public final Observable<Result<List<Video>>> invoke() {
                return fragmentSubject.observeOn(Schedulers.computation())
                        .map(new Function<Object, Result<List<Video>>>() {
                    @Override
                    public final Result<List<Video>> apply(Object page) {
                        // A failed request becomes a failed result and leaves the subject open.
                        if (page instanceof Throwable) {
                            return new Result<>((Throwable) page, null);
                        }
                        ListResponse<Video> response = (ListResponse<Video>) page;
                        ApiError error = response.getError();
                        Result model;
                        // An API error keeps the response inside the result and leaves offset
                        // unchanged, so the next loadFragments asks for the same offset again.
                        if (error != null) {
                            RuntimeException exception = new RuntimeException(error.getMessage());
                            model = new Result<>(exception, response);
                        } else {
                            List<Video> list = response.getItems();
                            // the next page starts after the items received so far
                            offset = offset + list.size();
                            model = new Result<>(list);
                        }
                        return model;
                    }
                }).publish().refCount();
            }
        });
    }

    public final Observable<Result<List<Video>>> getFragments() {
        return (Observable) this.fragmentsLazy$delegate.getValue();
    }

    public final void loadFragments() {
        // The error callback also calls onNext, passing the throwable as an item; this feeds the
        // Throwable branch of the mapping.
        Disposable disposable = ProtobrainClient.Companion.getInstance().getChildren(this.pageSize, this.offset, 20).subscribeOn(Schedulers.io()).subscribe(new OnNextConsumerAdapter(new SubjectOnNext(this.fragmentSubject)), this.fragmentSubject::onNext);
        this.component.addDisposable(disposable);
    }
}
