/*
 * Pairs a ready GoogleMap with the place cluster controller built for it. GoogleMapView creates it
 * once the map callback arrives, and a null state there means the map is not ready yet.
 */
package app.map.view;

import app.map.cluster.PlaceClusterController;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleMapState {
   private final GoogleMap googleMap;
   /**
    * Holds the cluster controller that was constructed with this same map.
    */
   private final PlaceClusterController viewMode;

   public GoogleMapState(GoogleMap googleMap, PlaceClusterController viewMode) {
      Intrinsics.checkNotNullParameter(googleMap, "googleMap");
      Intrinsics.checkNotNullParameter(viewMode, "viewMode");
      this.googleMap = googleMap;
      this.viewMode = viewMode;
   }

   public final GoogleMap getGoogleMap() {
      return this.googleMap;
   }

   public final PlaceClusterController getViewMode() {
      return this.viewMode;
   }
}
