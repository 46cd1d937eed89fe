/*
 * Runs searches reactively: setParameters feeds a parameter subject, and results() turns each
 * parameter set into a rawSearch call supplied by a subclass, then passes the raw result through
 * the current filter set. A newer parameter set cancels the pending search, and a filter change
 * filters the latest raw result again without searching. addFilter and setParameters both also
 * emit a start signal, which onSearchStarted exposes.
 */
package biz.i20.alridor.search2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

public abstract class SearchEngine<SearchParameters, SearchResult> {

    /**
     * Holds the current filter set and starts as an empty set, so results() can filter as soon as
     * a raw result arrives.
     */
    private final BehaviorSubject<Set<SearchFilter<SearchResult>>> resultsSubject;
    /**
     * Has no initial value, so results() emits nothing until setParameters is called; a later
     * subscriber receives the last parameters and runs its own search.
     */
    private BehaviorSubject<SearchParameters> parametersSubject;
    private BehaviorSubject<Unit> searchStartedSubject;

    public abstract Single<SearchResult> rawSearch(SearchParameters search);

    /**
     * Falls back to a fresh empty set when the subject holds no value, so addFilter always has a
     * set to extend.
     */
    private final Set<SearchFilter<SearchResult>> currentResults() {
        Set<SearchFilter<SearchResult>> filters = this.resultsSubject.getValue();
        if (filters == null) {
            filters = new HashSet<>();
        }
        return filters;
    }

    // Runs the result through every filter in iteration order
    private final SearchResult applyFilterChain(Set<? extends SearchFilter<SearchResult>> filters, SearchResult initial) {
        SearchResult current = initial;
        Iterator<? extends SearchFilter<SearchResult>> iterator = filters.iterator();

        while (iterator.hasNext()) {
            SearchFilter<SearchResult> filter = iterator.next();
            current = filter.apply(current);
        }

        return current;
    }

    public final void addFilter(SearchFilter<SearchResult> filter) {
        // The new filter comes first and the existing filters follow it; because filters are equal
        // by id, an existing filter with the same id is dropped, so this call also replaces a
        // filter.
        this.resultsSubject.onNext(SetsKt.plus(SetsKt.setOf(filter), this.currentResults()));
        this.searchStartedSubject.onNext(Unit.INSTANCE);
    }

    // Searches on every new parameter set and re-applies the filters whenever they change
    public final Observable<SearchResult> results() {
        Observable<SearchParameters> parameters = this.parametersSubject;
        final class RawSearchReference extends TypedFunctionReference<Single<SearchResult>> implements Function1<SearchParameters, Single<SearchResult>> {
            RawSearchReference(SearchEngine<SearchParameters, SearchResult> engine) {
                super(1, engine, SearchEngine.class, "rawSearch", "rawSearch(Ljava/lang/Object;)Lio/reactivex/Single;", 0);
            }

            @Override
            public final Single<SearchResult> invoke(SearchParameters search) {
                return ((SearchEngine<SearchParameters, SearchResult>) this.receiver).rawSearch(search);
            }
        }
        Function1<SearchParameters, Single<SearchResult>> rawSearch = new RawSearchReference(this);
        // switchMapSingle drops a pending rawSearch when new parameters arrive; switchMap likewise
        // drops the filter subscription of the previous raw result.
        Observable<SearchResult> resultObservable = parameters.switchMapSingle(new FunctionAdapter(rawSearch)).switchMap(new Function<SearchResult, ObservableSource<? extends SearchResult>>() {
            @Override
            public final ObservableSource<? extends SearchResult> apply(final SearchResult result) {
                // resultsSubject replays its current set on subscription, so each raw result is
                // emitted filtered at once and again after every filter change.
                return SearchEngine.this.resultsSubject.map(new Function<Set<? extends SearchFilter<SearchResult>>, SearchResult>() {
                    @Override
                    public final SearchResult apply(Set<? extends SearchFilter<SearchResult>> filters) {
                        return SearchEngine.this.applyFilterChain(filters, result);
                    }
                });
            }
        });
        return resultObservable;
    }

    public final void setParameters(SearchParameters search) {
        this.parametersSubject.onNext(search);
        this.searchStartedSubject.onNext(Unit.INSTANCE);
    }

    public final Observable<Unit> onSearchStarted() {
        return this.searchStartedSubject.hide();
    }

    public SearchEngine() {
        BehaviorSubject subject = BehaviorSubject.createDefault(new HashSet());
        this.resultsSubject = subject;
        subject = BehaviorSubject.create();
        this.parametersSubject = subject;
        subject = BehaviorSubject.create();
        this.searchStartedSubject = subject;
    }
}
