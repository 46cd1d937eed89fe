/*
 * Mutable chain that ignores date-equality filters by removing incoming DateEqualFilter instances
 * before the usual merge.
 */
package biz.i20.alridor.filter.pipeline.intercept;

import biz.i20.data.database.filter.DateEqualFilter;
import biz.i20.data.database.filter.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ExcludingFilterChain extends MutableFilterChain {

    public ExcludingFilterChain() {
        super(null, null, 3, null);
    }

    @Override
    public void interceptFilters(List<? extends Filter> filtersToIntercept) {
        Collection destination = new ArrayList();
        for (Filter element : filtersToIntercept) {
            if (!(element instanceof DateEqualFilter)) {
                destination.add(element);
            }
        }
        // If every incoming filter was a DateEqualFilter, the list passed on is empty, so the
        // parent returns without republishing.
        super.interceptFilters(CollectionsKt.toMutableList(destination));
    }
}
