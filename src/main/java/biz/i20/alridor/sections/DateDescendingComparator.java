/*
 * Orders map entries by their LocalDate keys, newest first.
 */
package biz.i20.alridor.sections;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import org.threeten.bp.LocalDate;

/**
 * Descending order {@link Comparator} for map entries keyed by date.
 */
public final class DateDescendingComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t1, T t2) {
        // Reading the key of t2 first reverses natural order; since compareValues ranks null below
        // any date, an entry with a null key sorts last.
        LocalDate date1 = (LocalDate) ((Map.Entry) t2).getKey();
        LocalDate date2 = (LocalDate) ((Map.Entry) t1).getKey();

        return ComparisonsKt.compareValues(date1, date2);
    }

}
