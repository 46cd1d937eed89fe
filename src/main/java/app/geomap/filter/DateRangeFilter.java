package app.geomap.filter;

import geomap.model.GeoMapEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 * Matches events whose start or end falls inside a closed range fixed when the filter is built.
 */
public final class DateRangeFilter extends PlaceFilter {

    private final ClosedRange<LocalDateTime> dateRange;

    public DateRangeFilter() {
        // range from now until tomorrow
        LocalDateTime nowDateTime = LocalDateTime.now();
        // The upper bound is the next day's date combined with the LocalTime.MIN time, not now plus
        // twenty-four hours.
        LocalDateTime tomorrowDate = LocalDateTime.of(nowDateTime.plusDays(1L).toLocalDate(), LocalTime.MIN);
        dateRange = RangesKt.rangeTo(nowDateTime, tomorrowDate);
    }

    @Override
    public boolean matchesEvent(GeoMapEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LocalDateTime start = event.getDateTimeStart();
        // The end is checked only when the start is missing or outside the range; either one
        // inside is enough.
        if (start == null || !dateRange.contains(start)) {
            LocalDateTime end = event.getDateTimeEnd();
            if (end == null || !dateRange.contains(end)) {
                return false;
            }
        }
        return true;
    }
}
