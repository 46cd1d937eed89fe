/*
 * Holds the selection and camera state shared by place map controllers: the map, an enabled flag,
 * a first-load flag and the selected place. selectPlace and deselect change the selection and
 * report to the two callbacks given at construction. Subclasses extend clearSelectedPlace to drop
 * their own highlight, and call onDataLoaded through super once their own load handling is done.
 * The zoom helpers turn places into camera updates.
 */
package app.map.cluster;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.map.view.MapViewData;
import geomap.view.GeoMapPlaceItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class BasePlaceMapController {

  private final GoogleMap map;

  private final Function0<Unit> onNoPlaceSelected;

  private final Function1<GeoMapPlaceItem, Unit> onPlaceSelected;

  private boolean enabled;
  /**
   * True from construction until the first onDataLoaded call finishes, so subclasses can zoom only
   * on the first load.
   */
  private boolean initialLoad;

  private GeoMapPlaceItem selectedPlace;

  public BasePlaceMapController(GoogleMap map,
                                Function1<? super GeoMapPlaceItem, Unit> onPlaceSelected,
                                Function0<Unit> onNoPlaceSelected) {
    this.map = map;
    this.onPlaceSelected = (Function1<GeoMapPlaceItem, Unit>) onPlaceSelected;
    this.onNoPlaceSelected = onNoPlaceSelected;
    this.enabled = true;
    this.initialLoad = true;
  }

  /**
   * Bounds around a single point collapse to that point, so getCenter returns the place's own
   * coordinates.
   */
  private final LatLngBounds boundsForPlace(GeoMapPlaceItem place) {
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    boundsBuilder.include(new LatLng(place.getLat(), place.getLng()));
    LatLngBounds bounds = boundsBuilder.build();
    return bounds;
  }

  /**
   * LatLngBounds.Builder.build needs at least one included point, so an empty collection makes it
   * throw.
   */
  private final LatLngBounds boundsForPlaces(Collection<GeoMapPlaceItem> places) {
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    List<LatLng> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(places, 10));

    for (GeoMapPlaceItem place : places) {
      points.add(new LatLng(place.getLat(), place.getLng()));
    }

    for (LatLng point : points) {
      boundsBuilder.include(point);
    }

    LatLngBounds bounds = boundsBuilder.build();
    return bounds;
  }

  private final CameraUpdate cameraUpdateFor(Collection<GeoMapPlaceItem> collection) {
    // The 50 is padding in pixels kept between the bounds and the map edges.
    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsForPlaces(collection), 50);
    return cameraUpdate;
  }

  /**
   * Returns true only when it actually cleared a selection; while disabled, or with nothing
   * selected, it changes nothing and fires no callback.
   */
  public boolean deselect() {
    boolean deselected;
    if (this.enabled && this.selectedPlace != null) {
      this.clearSelectedPlace();
      this.onNoPlaceSelected.invoke();
      deselected = true;
    } else {
      deselected = false;
    }

    return deselected;
  }

  /**
   * Hook run before a new place is stored and on deselect; overrides call super so the field is
   * reset.
   */
  protected void clearSelectedPlace() {
    this.selectedPlace = null;
  }

  public final GoogleMap getMap() {
    return this.map;
  }

  public final GeoMapPlaceItem getSelectedPlace() {
    return this.selectedPlace;
  }

  protected final boolean isInitialLoad() {
    return this.initialLoad;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  /**
   * Ignored while disabled, and also when the place has the same id as the current one, so picking
   * the same place again does not fire onPlaceSelected a second time.
   */
  public void selectPlace(GeoMapPlaceItem place) {
    if (this.enabled) {
      int id = place.getId();
      GeoMapPlaceItem current = this.selectedPlace;
      if (current == null || id != current.getId()) {
        this.clearSelectedPlace();
        this.selectedPlace = place;
        this.onPlaceSelected.invoke(place);
      }
    }
  }

  public void onDataLoaded(MapViewData data) {
    this.initialLoad = false;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  protected final void zoomToPlace(GeoMapPlaceItem place) {
    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(boundsForPlace(place).getCenter(), 16.0F);
    // Unlike zoomToPlaces, a single place moves the camera through moveCamera rather than animateCamera.
    this.map.moveCamera(cameraUpdate);
  }

  public final void zoomToPlaces(Collection<GeoMapPlaceItem> items) {
    CameraUpdate cameraUpdate = cameraUpdateFor(items);
    this.map.animateCamera(cameraUpdate, 425, null);
  }
}
