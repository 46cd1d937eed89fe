/*
 * Holds the sorted list of stored dates. DateListLoader builds it on the first getDates call and
 * the list is reused afterwards, so later changes to the stored timestamps are not seen.
 */
package biz.i20.alridor.workshop.dates;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.threeten.bp.ZonedDateTime;

public final class DateHolder {
    public static final DateHolder INSTANCE = new DateHolder();
    private DateHolder() { }

    private static final Lazy dates$delegate = LazyKt.lazy(DateListLoader.instance);

    public final List<ZonedDateTime> getDates() {
        return (List<ZonedDateTime>) dates$delegate.getValue();
    }
}
