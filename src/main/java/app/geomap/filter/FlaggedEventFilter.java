/*
 * Filter that accepts an event only when the event reports itself as favorite, so a place matches
 * through any favorite event.
 */
package app.geomap.filter;

import geomap.model.GeoMapEvent;
import kotlin.jvm.internal.Intrinsics;

public final class FlaggedEventFilter extends PlaceFilter {

    public FlaggedEventFilter() {
    }

    @Override
    public boolean matchesEvent(GeoMapEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event.isFavorite();
    }

}
