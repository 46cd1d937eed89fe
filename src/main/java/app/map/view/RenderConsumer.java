/*
 * Runs when the favourites check emits. It loads the same map data into the controller again, then
 * selects the initial place, if any, as a cluster item. The emitted Boolean value itself is not
 * used.
 */
package app.map.view;

import app.map.cluster.PlaceClusterController;
import app.map.cluster.PlaceClusterItem;

import io.reactivex.functions.Consumer;

import geomap.view.GeoMapPlaceItem;
import geomap.view.GeoMapViewData;

final class RenderConsumer<T> implements Consumer<Boolean> {
   final PlaceClusterController controller;
   final MapViewData mapViewData;
   final GeoMapViewData viewData;

   RenderConsumer(PlaceClusterController controller, MapViewData mapViewData, GeoMapViewData viewData) {
      this.controller = controller;
      this.mapViewData = mapViewData;
      this.viewData = viewData;
   }

   @Override
   public final void accept(Boolean loaded) {
      PlaceClusterController controller = this.controller;
      controller.onDataLoaded(this.mapViewData);
      GeoMapPlaceItem initialPlace = this.viewData.getInitialPlace();
      // Without an initial place the existing selection is left as the controller has it after
      // loading.
      if (initialPlace != null) {
         controller.selectClusterItem(new PlaceClusterItem(initialPlace));
      }

   }
}
