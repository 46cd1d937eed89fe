package biz.i20.alridor.sections;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import n.d.a.g_2;

/**
 * Descending order {@link Comparator} for map entries keyed by date.
 */
public final class DateDescendingComparator<T> implements Comparator<T> {

    /**
     * Entries must be Map.Entry with date keys, or the casts throw ClassCastException.
     */
    @Override
    public final int compare(T t1, T t2) {
        // The keys are read swapped (t2 first) to reverse natural order, so later dates come
        // first.
        g_2 date1 = (g_2) ((Map.Entry) t2).getKey();
        g_2 date2 = (g_2) ((Map.Entry) t1).getKey();

        return ComparisonsKt.compareValues(date1, date2);
    }

}
