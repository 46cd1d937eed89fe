package app.map.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import kotlin.h0.c.l_2;

/**
 * Passes the ready map to the wrapped function; its result is checked non-null and dropped.
 */
final class MapReadyAdapter implements OnMapReadyCallback {
   private final l_2 function;

   MapReadyAdapter(l_2 function) {
      this.function = function;
   }

   @Override
   public final void onMapReady(GoogleMap googleMap) {
      Object result = this.function.l(googleMap);
      kotlin.h0.d.l_2.f(result, "invoke(...)");
   }
}
