package app.geomap.filter;

import geomap.model.GeoMapEvent;
import kotlin.jvm.internal.Intrinsics;

import n.d.a.g_2;
import n.d.a.h_2;

/**
 * Matches events whose start date equals the day captured at construction.
 */
public final class SameDayFilter extends PlaceFilter {

    private final g_2 day = g_2.x0();

    @Override
    public boolean matchesEvent(GeoMapEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        h_2 start = event.getDateTimeStart();
        // Events without a start time never match, since null is compared with a non-null day.
        return Intrinsics.areEqual(start != null ? start.T() : null, day);
    }
}
