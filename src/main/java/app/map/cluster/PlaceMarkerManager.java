/*
 * Marker manager for the place clusters whose click handler still runs the base dispatch.
 */
package app.map.cluster;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class PlaceMarkerManager extends com.google.maps.android.collections.MarkerManager {

  /**
   * Only the second map reaches the base class.
   */
  PlaceMarkerManager(GoogleMap map, GoogleMap googleMap) {
    super(googleMap);
  }

  // Always reports the click as consumed
  @Override
  public boolean onMarkerClick(Marker marker) {
    super.onMarkerClick(marker);
    return true;
  }
}
