/*
 * Base filter: subclasses override matchesEvent, and matchesAnyEvent applies it to a place's
 * events, stopping at the first match.
 */
package app.geomap.filter;

import java.util.List;

import geomap.model.GeoMapEvent;
import geomap.model.GeoMapPlace;
import kotlin.jvm.internal.Intrinsics;

public abstract class PlaceFilter {

    public final boolean matchesAnyEvent(GeoMapPlace place) {
        Intrinsics.checkNotNullParameter(place, "place");
        List<GeoMapEvent> list = place.getEvents();
        // A place without events never matches, whatever matchesEvent says.
        if (list.isEmpty()) {
            return false;
        }
        for (GeoMapEvent element : list) {
            if (matchesEvent(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The default accepts every event, so any place with at least one event matches.
     */
    public boolean matchesEvent(GeoMapEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return true;
    }
}
