/*
 * Filter that keeps events lying strictly after the moment the filter was built, compared in the
 * system default zone. The event's start time decides. The end time is used only when there is no
 * start, and an event with neither never matches.
 */
package app.geomap.filter;

import geomap.model.GeoMapEvent;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;

public final class LocalTimeFilter extends PlaceFilter {

    /**
     * Captured once at construction, so a filter kept for a long time keeps comparing against its
     * creation moment.
     */
    private final ZonedDateTime today = ZonedDateTime.now();
    private final ZoneId zone = ZoneId.systemDefault();

    @Override
    public boolean matchesEvent(GeoMapEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LocalDateTime start = event.getDateTimeStart();
        ChronoZonedDateTime startLocal = start != null ? start.atZone(zone) : null;
        Boolean result;
        if (startLocal != null) {
            result = startLocal.isAfter(today);
        } else {
            // fall back to the end time when there is no start time
            LocalDateTime end = event.getDateTimeEnd();
            if (end != null) {
                ChronoZonedDateTime local = end.atZone(zone);
                result = local != null ? local.isAfter(today) : null;
            } else {
                result = null;
            }
        }
        return result != null ? result : false;
    }
}
