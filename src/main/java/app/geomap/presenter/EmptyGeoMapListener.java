/*
 * GeoMapListener whose two callbacks ignore their argument after rejecting null, for callers that
 * must supply a listener but need no reaction.
 */
package app.geomap.presenter;

import geomap.model.PhoneNumber;
import app.map.hours.MapSnippetInfo;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyGeoMapListener implements GeoMapListener {
    @Override
    public void onSnippetSelected(MapSnippetInfo snippetInfo) {
        Intrinsics.checkNotNullParameter(snippetInfo, "snippetInfo");
    }

    @Override
    public void onPhoneSelected(PhoneNumber phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
    }
}
