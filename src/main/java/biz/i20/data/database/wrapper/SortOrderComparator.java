/*
 * Orders RelationshipWrapper items by getOrder ascending, with null first through compareValues;
 * elements of any other type fail the cast.
 */
package biz.i20.data.database.wrapper;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((RelationshipWrapper) a).getOrder(), ((RelationshipWrapper) b).getOrder());
    }
}
