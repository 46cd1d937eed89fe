/*
 * Adapts a function that builds one page query per LimitOffset into a PagedSource: each load call
 * invokes the function and exposes its Single as an Observable.
 */
package biz.i20.alridor.filter.paging.limit;

import media.types.TypeMatcher;
import biz.i20.alridor.filter.paging.PagedSource;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class LimitOffsetPagedSource implements PagedSource<LimitOffset> {
    private final Function1<LimitOffset, Single<List<EntityWrapper>>> pageCreator;

    @Override
    public Observable<List<EntityWrapper>> load(LimitOffset params) {
        // The Observable emits the single page list and completes, or passes on the Single's
        // error; each call builds a new query.
        Observable<List<EntityWrapper>> observable = this.pageCreator.invoke(params).toObservable();
        return observable;
    }

    @Override
    public boolean isLoading() {
        throw null;
    }

    @Override
    public TypeMatcher getStatus() {
        throw null;
    }

    public LimitOffsetPagedSource(Function1<? super LimitOffset, ? extends Single<List<EntityWrapper>>> pageCreator) {
        // The double cast only narrows the generic wildcards, which are erased at runtime.
        this.pageCreator = (Function1<LimitOffset, Single<List<EntityWrapper>>>) (Function1) pageCreator;
    }
}
