package app.geomap.filter;

import geomap.model.GeoMapEvent;
import kotlin.jvm.internal.Intrinsics;

import n.d.a.h_2;
import n.d.a.r;
import n.d.a.u;
import n.d.a.v.f_2;

/**
 * Matches events whose start, or end when start is absent, satisfies K against the value captured
 * at construction.
 */
public final class LocalTimeFilter extends PlaceFilter {

    /**
     * Captured once per filter instance, so a long-lived filter keeps comparing against the same
     * moment.
     */
    private final u today = u.r0();
    private final r zone = r.E();

    @Override
    public boolean matchesEvent(GeoMapEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        h_2 start = event.getDateTimeStart();
        f_2 startLocal = start != null ? start.F(zone) : null;
        Boolean result;
        if (startLocal != null) {
            result = startLocal.K(today);
        } else {
            // fall back to the end time when there is no start time
            h_2 end = event.getDateTimeEnd();
            if (end != null) {
                f_2 local = end.F(zone);
                result = local != null ? local.K(today) : null;
            } else {
                result = null;
            }
        }
        // An event with neither start nor end, or a null comparison result, never matches.
        return result != null ? result : false;
    }
}
