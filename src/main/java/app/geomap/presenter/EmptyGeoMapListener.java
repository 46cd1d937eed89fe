package app.geomap.presenter;

import geomap.model.PhoneNumber;
import app.map.hours.MapSnippetInfo;
import kotlin.h0.d.l_2;

/**
 * Listener that ignores every event, for callers with no interest in snippet or phone selections.
 */
public final class EmptyGeoMapListener implements GeoMapListener {
    @Override
    public void onSnippetSelected(MapSnippetInfo snippetInfo) {
        // The null check still runs, so passing null throws even though the event is otherwise
        // dropped.
        l_2.g(snippetInfo, "snippetInfo");
    }

    @Override
    public void onPhoneSelected(PhoneNumber phone) {
        l_2.g(phone, "phone");
    }
}
