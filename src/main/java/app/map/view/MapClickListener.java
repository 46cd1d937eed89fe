/*
 * Map click listener that calls deselect on the cluster controller for every tap, ignoring the
 * tapped position and the result.
 */
package app.map.view;

import app.map.cluster.PlaceClusterController;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

final class MapClickListener implements GoogleMap.OnMapClickListener {
   final PlaceClusterController controller;

   MapClickListener(PlaceClusterController controller) {
      this.controller = controller;
   }

   @Override
   public final void onMapClick(LatLng it) {
      this.controller.deselect();
   }
}
