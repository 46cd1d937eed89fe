/*
 * Keeps an ordered list of filters and a BehaviorSubject that carries it. upsertFilter replaces
 * the first existing filter that isSameFilter reports as matching, or appends; it does not emit,
 * so callers must call publish for subscribers to see changes. The search methods build a
 * substring filter and upsert it.
 */
package app.store;

import app.search.filter.FilterFactory;
import biz.i20.data.database.filter.Filter;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FilterManager {
    private final List<Filter> filters = new ArrayList();
    private final BehaviorSubject<List<Filter>> filtersSubject;

    public FilterManager() {
        BehaviorSubject<List<Filter>> subject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.create()");
        this.filtersSubject = subject;
        Collection<Filter> initialFilters = CollectionsKt.emptyList();
        if (!initialFilters.isEmpty()) {
            this.filters.addAll(initialFilters);
            ((BehaviorSubject) this.filtersSubject).onNext(initialFilters);
        }
    }

    public final List<Filter> getFilters() {
        return this.filters;
    }

    public final BehaviorSubject<List<Filter>> getFiltersSubject() {
        return this.filtersSubject;
    }

    public final void upsertFilter(Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        // The scan leaves index at the first match, or sets it to -1 when nothing matches, as with
        // an empty list.
        Iterator<Filter> filterIterator = this.filters.iterator();
        int index = 0;
        while (true) {
            if (!filterIterator.hasNext()) {
                index = -1;
                break;
            } else if (filterIterator.next().isSameFilter(filter)) {
                break;
            } else {
                index++;
            }
        }
        if (index > -1) {
            this.filters.set(index, filter);
        } else {
            this.filters.add(filter);
        }
    }

    public final void publish() {
        ((BehaviorSubject) this.filtersSubject).onNext(this.filters);
    }

    /**
     * With a minimum of 0, only a blank query sets the delete flag.
     */
    public final void searchFor(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        searchForMinLength(query, 0);
    }

    /**
     * Trims the query first; the filter is flagged for deletion when the trimmed text is blank or
     * shorter than minTextLength. With "  ab " and 3, the text "ab" has length 2, so the delete
     * flag is true.
     */
    public final void searchForMinLength(String query, int minTextLength) {
        Intrinsics.checkNotNullParameter(query, "query");
        Filter filter = FilterFactory.instance.createByType("substring", null);
        String search = StringsKt.trim((CharSequence) query).toString();
        filter.put("SEARCH_TEXT", search);
        filter.put("minTextLength", minTextLength);
        filter.put("IS_DELETE_FILTER", search.length() < minTextLength || StringsKt.isBlank(search));
        upsertFilter(filter);
    }
}
