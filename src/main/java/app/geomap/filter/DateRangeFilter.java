package app.geomap.filter;

import geomap.model.GeoMapEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

import n.d.a.h_2;
import n.d.a.i_2;

/**
 * Matches events whose start or end falls inside a closed range fixed when the filter is built.
 */
public final class DateRangeFilter extends PlaceFilter {

    private final ClosedRange<h_2> dateRange;

    public DateRangeFilter() {
        // range from now until tomorrow
        h_2 nowDateTime = h_2.r0();
        // The upper bound is the next day's date combined with the i_2.j time, not now plus
        // twenty-four hours.
        h_2 tomorrowDate = h_2.w0(nowDateTime.B0(1L).T(), i_2.j);
        dateRange = RangesKt.rangeTo(nowDateTime, tomorrowDate);
    }

    @Override
    public boolean matchesEvent(GeoMapEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        h_2 start = event.getDateTimeStart();
        // The end is checked only when the start is missing or outside the range; either one
        // inside is enough.
        if (start == null || !dateRange.contains(start)) {
            h_2 end = event.getDateTimeEnd();
            if (end == null || !dateRange.contains(end)) {
                return false;
            }
        }
        return true;
    }
}
