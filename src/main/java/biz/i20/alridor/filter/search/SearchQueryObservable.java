package biz.i20.alridor.filter.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import com.jakewharton.rxbinding3.appcompat.RxSearchView;

import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 *
 * Observable que escucha el tecleo en el [SearchView], y se usa para extraer el valor
 * y filtrar los resultados
 *
 */
public final class SearchQueryObservable {

    private final String initialQuery;

    /**
     * Each call wires a new stream to the SearchView found under ViewIds.search inside the given
     * view.
     */
    public Observable<String> queryChanges(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        SearchView search = v.findViewById(ViewIds.search);
        Intrinsics.checkNotNullExpressionValue(search, "search");
        // Without an initial query, the hint falls back to the generic search string.
        search.setQueryHint(
                initialQuery != null
                ? initialQuery
                : search.getContext().getString(StringIds.search)
        );

        // Waits until typing has paused for 300 ms before emitting the latest text. The text is
        // then turned into a String and lowercased, so filters receive lowercase queries.
        Observable observable =
                RxSearchView
                        .queryTextChanges((SearchView) search)
                        .debounce(300L, TimeUnit.MILLISECONDS)
                        .map(new SearchLambdaFunction(CharSequenceToString.INSTANCE))
                        .map(new SearchLambdaFunction(LowerCaseFunction.INSTANCE));

        Intrinsics.checkNotNullExpressionValue(observable, "search.queryTextChanges(\u2026.map(String::toLowerCase)");

        return observable;
    }

    public SearchQueryObservable(String initialQuery) {
        this.initialQuery = initialQuery;
    }

    // Constructor con valores por defecto: el bit 1 de la máscara indica que no se pasó initialQuery
    public SearchQueryObservable(String str, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ?
                (String) null : str);
    }
}
