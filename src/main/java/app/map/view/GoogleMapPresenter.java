/*
 * Presenter for the map view that restores saved map state and turns place lists into view data.
 * onCreate pulls the map's sub-bundle from the saved state, and onViewSet later hands it to the
 * MapView, so onCreate must run first for a restore to happen. showPlaces picks the place whose id
 * equals this presenter's view id and sends all places, that selection and the fixed options to
 * the attached view.
 */
package app.map.view;

import android.os.Bundle;

import com.google.android.gms.maps.MapView;

import java.util.Iterator;
import java.util.List;

import geomap.view.GeoMapPlaceItem;
import geomap.view.GeoMapPresenter;
import geomap.view.GeoMapViewData;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleMapPresenter extends GeoMapPresenter<GoogleMapView> {
   private Bundle savedState;
   /**
    * Fixed at construction and attached unchanged to every MapViewData this presenter builds.
    */
   private final MapOptions options;

   public GoogleMapPresenter(MapOptions googleMapOptions, Integer viewId) {
      super(viewId, GoogleMapView.Companion);
      Intrinsics.checkNotNullParameter(googleMapOptions, "googleMapOptions");
      this.options = googleMapOptions;
   }

   @Override
   public void onViewSet(GoogleMapView v) {
      Intrinsics.checkNotNullParameter(v, "v");
      super.onViewSet(v);
      MapView mapView = v.getMapView();
      Bundle state = this.savedState;
      // With nothing saved, the MapView is still created, but with an empty Bundle instead of
      // null.
      mapView.onCreate(state == null ? new Bundle() : state);
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      Bundle state;
      if (bundle != null) {
         // Only the nested bundle under "mapState" is kept; a null bundle or a missing key leaves
         // savedState null.
         state = bundle.getBundle("mapState");
      } else {
         state = null;
      }

      this.savedState = state;
   }

   @Override
   public void showPlaces(List<GeoMapPlaceItem> places) {
      Intrinsics.checkNotNullParameter(places, "places");
      Iterator<GeoMapPlaceItem> iterator = places.iterator();
      GeoMapPlaceItem selected = null;
      // first place whose id matches this view's id
      while (iterator.hasNext()) {
         GeoMapPlaceItem item = iterator.next();
         int id = item.getId();
         // A null view id matches no place, so selected stays null and the view gets no initial
         // place.
         Integer viewId = this.getViewId();
         if (viewId != null && id == viewId) {
            selected = item;
            break;
         }
      }

      GeoMapViewData viewData = new GeoMapViewData(places, selected);
      MapViewData data = new MapViewData(viewData, this.options);
      GoogleMapView view = this.getView();
      // Without an attached view the built data is dropped, not kept for later.
      if (view != null) {
         view.setData(data);
      }
   }

   @Override
   public boolean isMarkerVisible() {
      GoogleMapView view = this.getView();
      // False when no view is attached; otherwise the view's hasSelection result, which comes from
      // calling deselect on the cluster controller.
      return view != null ? view.hasSelection() : false;
   }
}
