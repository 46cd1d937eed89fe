/*
 * Filter that keeps events starting on the calendar date of its creation; an event without a start
 * time compares null to that date and never matches.
 */
package app.geomap.filter;

import geomap.model.GeoMapEvent;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public final class SameDayFilter extends PlaceFilter {

    private final LocalDate day = LocalDate.now();

    @Override
    public boolean matchesEvent(GeoMapEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LocalDateTime start = event.getDateTimeStart();
        return Intrinsics.areEqual(start != null ? start.toLocalDate() : null, day);
    }
}
