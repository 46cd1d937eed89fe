/*
 * Passes a filter list only when it holds a filter whose type name equals the configured type; it
 * holds back filter pushes until a filter of that type is present.
 */
package biz.i20.alridor.filter.pipeline.intercept;

import biz.i20.data.database.filter.Filter;

import io.reactivex.functions.Predicate;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class FilterTypePredicate<T> implements Predicate<List<? extends Filter>> {
    final String filterType;

    FilterTypePredicate(String str) {
        this.filterType = str;
    }

    @Override
    public final boolean test(List<? extends Filter> filters) {
        boolean isCollection = filters instanceof Collection;
        boolean brandNewVar = false;
        // An empty list fails at once; otherwise the scan stops at the first match. With type
        // date_equal, a list with one matching filter passes and an empty list does not.
        if (!isCollection || !filters.isEmpty()) {
            Iterator<? extends Filter> iterator = filters.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Filter it = iterator.next();
                if (this.filterType.equals(it.getTypeName())) {
                    brandNewVar = true;
                    break;
                }
            }
        }
        return brandNewVar;
    }
}
