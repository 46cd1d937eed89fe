/*
 * Callback contract for reacting to a chosen phone number or a chosen map snippet.
 */
package app.geomap.presenter;

import geomap.model.PhoneNumber;
import app.map.hours.MapSnippetInfo;

public interface GeoMapListener {
    void onPhoneSelected(PhoneNumber phone);

    void onSnippetSelected(MapSnippetInfo snippetInfo);
}
