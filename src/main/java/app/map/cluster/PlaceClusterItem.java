/*
 * Wraps one place with its id and coordinates as the unit the cluster manager groups and the
 * renderer draws.
 */
package app.map.cluster;

import com.google.android.gms.maps.model.LatLng;

import geomap.view.GeoMapPlaceItem;

import java.util.Objects;

public final class PlaceClusterItem implements com.google.maps.android.clustering.ClusterItem {

  private final GeoMapPlaceItem place;
  private final double lat;
  private final double lng;
  private final int placeId;

  /**
   * Title and snippet are both empty strings.
   */
  @Override public String getSnippet() {
    return "";
  }

  public PlaceClusterItem(GeoMapPlaceItem place) {
    // Coordinates are passed longitude first, matching the parameter order of the main
    // constructor.
    this(place, place.getId(), place.getLng(), place.getLat());
  }


  public PlaceClusterItem(GeoMapPlaceItem place, int placeId, double lng, double lat) {
    this.place = place;
    this.placeId = placeId;
    this.lng = lng;
    this.lat = lat;
  }

  public final PlaceClusterItem copy(GeoMapPlaceItem place, int placeId, double lng, double lat) {
    return new PlaceClusterItem(place, placeId, lng, lat);
  }

  // Each set bit in mask takes that value from item instead of the argument
  public static PlaceClusterItem copy$default(PlaceClusterItem item, GeoMapPlaceItem place,
                                              int placeId, double lng, double lat, int mask,
                                              Object unused) {
    // For example, mask 1 takes the place from item and the other three values from the arguments.
    if ((mask & 1) != 0) {
      place = item.place;
    }

    if ((mask & 2) != 0) {
      placeId = item.placeId;
    }

    if ((mask & 4) != 0) {
      lng = item.lng;
    }

    if ((mask & 8) != 0) {
      lat = item.lat;
    }

    // Goes through copy, so the result is always a new instance.
    return item.copy(place, placeId, lng, lat);
  }

  public final int getPlaceId() {
    return this.placeId;
  }

  public final GeoMapPlaceItem getPlace() {
    return this.place;
  }

  /**
   * Items are equal only when id, place and both coordinates match; hashCode uses the id alone,
   * which equal items always share.
   */
  @Override
  public boolean equals(Object other) {
    if (other instanceof PlaceClusterItem) {
      PlaceClusterItem
          item = (PlaceClusterItem) other;
      if (item.placeId == this.placeId && Objects.equals(item.place, this.place)
          && item.lat == this.lat &&
          item.lng == this.lng) {
        return true;
      }
    }

    return false;
  }

  /**
   * Builds a new LatLng on each call, with the same value as getPosition.
   */
  public final LatLng getLatLng() {
    return new LatLng(this.lat, this.lng);
  }

  @Override
  public LatLng getPosition() {
    return new LatLng(this.lat, this.lng);
  }

  @Override
  public String getTitle() {
    return "";
  }

  @Override
  public int hashCode() {
    return this.placeId;
  }

  @Override
  public String toString() {
    return "ZalveroClusterItem(place=" + this.place + ", id=" + this.placeId + ", lng=" + this
        .lng + ", lat=" + this.lat + ")";
  }
}
