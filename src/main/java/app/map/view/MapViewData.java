/*
 * Immutable pair of the place view data and the map options, which the presenter builds and the
 * view renders. Equality and hashing are value-based over both parts.
 */
package app.map.view;

import geomap.view.GeoMapViewData;

import kotlin.jvm.internal.Intrinsics;

public final class MapViewData {
   private final GeoMapViewData geoMapViewData;
   private final MapOptions googleMapOptions;

   public MapViewData(GeoMapViewData geoMapViewData, MapOptions googleMapOptions) {
      Intrinsics.checkNotNullParameter(geoMapViewData, "geoMapViewData");
      Intrinsics.checkNotNullParameter(googleMapOptions, "googleMapOptions");
      this.geoMapViewData = geoMapViewData;
      this.googleMapOptions = googleMapOptions;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal;
      if (this != other) {
         if (other instanceof MapViewData) {
            MapViewData data = (MapViewData) other;
            // Intrinsics.areEqual is a null-tolerant equals on both parts.
            if (Intrinsics.areEqual(this.geoMapViewData, data.geoMapViewData) && Intrinsics.areEqual(this.googleMapOptions, data.googleMapOptions)) {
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

   public final GeoMapViewData getGeoMapViewData() {
      return this.geoMapViewData;
   }

   public final MapOptions getGoogleMapOptions() {
      return this.googleMapOptions;
   }

   @Override
   public int hashCode() {
      // The constructor rejects nulls, so both hash branches use hashCode. The result is 31 times
      // the view data's hash plus the options' hash; for example, hashes 2 and 993 give 62 + 993 =
      // 1055.
      GeoMapViewData viewData = this.geoMapViewData;
      int optionsHash = 0;
      int result;
      if (viewData != null) {
         result = viewData.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      MapOptions options = this.googleMapOptions;
      if (options != null) {
         optionsHash = options.hashCode();
      }

      return result + optionsHash;
   }

   @Override
   public String toString() {
      return "GoogleMapViewData(geoMapViewData=" + this.geoMapViewData + ", googleMapOptions=" + this.googleMapOptions + ")";
   }
}
