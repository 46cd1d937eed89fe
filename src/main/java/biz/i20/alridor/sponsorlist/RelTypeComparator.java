/*
 * Each comparison rescans the filter list for both arguments and uses the first filter whose
 * relType matches. Both arguments are cast to EntityWrapper, and the list elements to Filter.
 */
package biz.i20.alridor.sponsorlist;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.filter.Filter;

import java.util.Comparator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Orders entities by the position of their relType among the filters; entities without a matching filter go last.
 */
public final class RelTypeComparator<T> implements Comparator<T> {
    /**
     * Raw list whose elements are cast to Filter when iterated.
     */
    final List filters;

    @Override
    public final int compare(T a, T b) {
        String aRelType = ((EntityWrapper) a).getString("relType");
        int aIndex = -1;
        int index = 0;
        for (Filter filter : (List<Filter>) this.filters) {
            if (Intrinsics.areEqual(filter.getString("relType"), aRelType)) {
                aIndex = index;
                break;
            }
            index++;
        }
        // Example: with filter relTypes [x, y], an entity with relType y gets 1 and one with
        // relType z gets 99999999. The y entity sorts first, and two unmatched entities compare
        // equal. Intrinsics.areEqual is null-safe, so a null relType matches a filter whose
        // relType is also null.
        Integer aPosition = aIndex >= 0 ? aIndex : 99999999;

        String bRelType = ((EntityWrapper) b).getString("relType");
        int bIndex = -1;
        index = 0;
        for (Filter filter : (List<Filter>) this.filters) {
            if (Intrinsics.areEqual(filter.getString("relType"), bRelType)) {
                bIndex = index;
                break;
            }
            index++;
        }

        return ComparisonsKt.compareValues(aPosition, bIndex >= 0 ? bIndex : 99999999);
    }

    public RelTypeComparator(List filters) {
        this.filters = filters;
    }
}
