/*
 * Holds seven immutable flags for map behaviour, with equality, hashing and text built from all
 * seven. GoogleMapView reads them when rendering to set selectability, the toolbar, the location
 * button, scroll and zoom gestures, and 3D buildings. Two instances with the same flags are equal,
 * which also makes MapViewData values comparable.
 */
package app.map.view;

public final class MapOptions {
   private final boolean buildingsEnabled;
   private final boolean clusteringEnabled;
   private final boolean mapToolbarEnabled;
   private final boolean myLocationButtonEnabled;
   private final boolean scrollGesturesEnabled;
   private final boolean selectable;
   private final boolean zoomGesturesEnabled;

   /**
    * The parameter order differs from the field declaration order: clustering, toolbar, location
    * button, scroll, zoom, buildings, then selectable. Callers must pass the flags positionally in
    * this order.
    */
   public MapOptions(boolean clusteringEnabled, boolean mapToolbarEnabled, boolean myLocationButtonEnabled, boolean scrollGesturesEnabled, boolean zoomGesturesEnabled, boolean buildingsEnabled, boolean selectable) {
      this.clusteringEnabled = clusteringEnabled;
      this.mapToolbarEnabled = mapToolbarEnabled;
      this.myLocationButtonEnabled = myLocationButtonEnabled;
      this.scrollGesturesEnabled = scrollGesturesEnabled;
      this.zoomGesturesEnabled = zoomGesturesEnabled;
      this.buildingsEnabled = buildingsEnabled;
      this.selectable = selectable;
   }

   public final boolean getBuildingsEnabled() {
      return this.buildingsEnabled;
   }

   public final boolean getClusteringEnabled() {
      return this.clusteringEnabled;
   }

   public final boolean getMapToolbarEnabled() {
      return this.mapToolbarEnabled;
   }

   public final boolean getMyLocationButtonEnabled() {
      return this.myLocationButtonEnabled;
   }

   public final boolean getScrollGesturesEnabled() {
      return this.scrollGesturesEnabled;
   }

   public final boolean getSelectable() {
      return this.selectable;
   }

   public final boolean getZoomGesturesEnabled() {
      return this.zoomGesturesEnabled;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal;
      if (this != other) {
         if (other instanceof MapOptions) {
            MapOptions options = (MapOptions) other;
            // Equal only when all seven flags match pairwise.
            if (this.clusteringEnabled == options.clusteringEnabled && this.mapToolbarEnabled == options.mapToolbarEnabled && this.myLocationButtonEnabled == options.myLocationButtonEnabled && this.scrollGesturesEnabled == options.scrollGesturesEnabled && this.zoomGesturesEnabled == options.zoomGesturesEnabled && this.buildingsEnabled == options.buildingsEnabled && this.selectable == options.selectable) {
               equal = true;
            } else {
               equal = false;
            }
         } else {
            equal = false;
         }
      } else {
         equal = true;
      }

      return equal;
   }

   @Override
   public int hashCode() {
      // Folds the flags in constructor order with factor 31, so position matters. All false gives
      // 0, only selectable gives 1, and only clustering gives 31^6 = 887503681. All true gives
      // 917087137, the largest possible value, which fits in an int without overflow.
      int result = this.clusteringEnabled ? 1 : 0;
      result = result * 31 + (this.mapToolbarEnabled ? 1 : 0);
      result = result * 31 + (this.myLocationButtonEnabled ? 1 : 0);
      result = result * 31 + (this.scrollGesturesEnabled ? 1 : 0);
      result = result * 31 + (this.zoomGesturesEnabled ? 1 : 0);
      result = result * 31 + (this.buildingsEnabled ? 1 : 0);
      result = result * 31 + (this.selectable ? 1 : 0);
      return result;
   }

   @Override
   public String toString() {
      // The output is labelled GoogleMapOptions, and each flag carries an "is" prefix.
      return "GoogleMapOptions(isClusteringEnabled=" + this.clusteringEnabled + ", isMapToolbarEnabled=" + this.mapToolbarEnabled + ", isMyLocationButtonEnabled=" + this.myLocationButtonEnabled + ", isScrollGesturesEnabled=" + this.scrollGesturesEnabled + ", isZoomGesturesEnabled=" + this.zoomGesturesEnabled + ", isBuildingsEnabled=" + this.buildingsEnabled + ", isSelectable=" + this.selectable + ")";
   }
}
