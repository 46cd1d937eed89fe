/*
 * Adapts a one-argument function to the Maps OnMapReadyCallback, passing the ready map to it and
 * checking the result is non-null. GoogleMapView uses it to reach its map-obtained handler.
 */
package app.map.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import kotlin.jvm.functions.Function1;

final class MapReadyAdapter implements OnMapReadyCallback {
   private final Function1 function;

   MapReadyAdapter(Function1 function) {
      this.function = function;
   }

   @Override
   public final void onMapReady(GoogleMap googleMap) {
      Object result = this.function.invoke(googleMap);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
   }
}
