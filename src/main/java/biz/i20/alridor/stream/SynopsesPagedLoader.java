package biz.i20.alridor.stream;

import app.errors.ApiError;
import biz.i20.alridor.api.ProtobrainApiManager;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.base.model.ObservableModel;
import biz.i20.alridor.content.model.Synopsis;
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
     * Replays every page to late subscribers of the mapped stream.
     */
    private final ReplaySubject<ListResponse<Synopsis>> fragmentSubject;
    private final Lazy fragmentsLazy$delegate;
    private int offset;
    private final int pageSize;

    public SynopsesPagedLoader(Component component, int pageSize) {
        this.component = component;
        this.pageSize = pageSize;
        this.fragmentSubject = ReplaySubject.create();
        // Built once on first access, so all callers share one mapped stream and the offset is
        // advanced once per page, not once per subscriber.
        this.fragmentsLazy$delegate = LazyKt.lazy(new Function0<Observable<ObservableModel<List<Synopsis>>>>() {
            @Override
            public final Observable<ObservableModel<List<Synopsis>>> invoke() {
                return fragmentSubject.observeOn(Schedulers.computation())
                        .map(new Function<ListResponse<Synopsis>, ObservableModel<List<Synopsis>>>() {
                    @Override
                    public final ObservableModel<List<Synopsis>> apply(ListResponse<Synopsis> response) {
                        ApiError error = response.getError();
                        ObservableModel model;
                        // Failed pages do not advance the offset, so the next load requests the
                        // same page again.
                        if (error != null) {
                            RuntimeException exception = new RuntimeException(error.getMessage());
                            model = new ObservableModel<>(exception, response);
                        } else {
                            List<Synopsis> list = response.getItems();
                            // the next page starts after the items received so far
                            offset = offset + list.size();
                            model = new ObservableModel<>(list);
                        }
                        return model;
                    }
                }).publish().refCount();
            }
        });
    }

    public final Observable<ObservableModel<List<Synopsis>>> getFragments() {
        return (Observable) this.fragmentsLazy$delegate.getValue();
    }

    public final void loadFragments() {
        // The offset is read when the request starts; calling again before the previous page
        // arrives requests the same offset twice.
        Disposable disposable = ProtobrainApiManager.Companion.getCurrent().getChildren(this.pageSize, 20, this.offset).subscribeOn(Schedulers.io()).subscribe(new OnNextConsumerAdapter(new SubjectOnNext(this.fragmentSubject)), new OnNextConsumerAdapter(new SubjectOnError(this.fragmentSubject)));
        this.component.addDisposable(disposable);
    }
}
