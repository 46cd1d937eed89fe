/*
 * Holds one marker key with two bitmap descriptors, a small one and a regular one, which the
 * getters return unchanged. The descriptors come either ready-made or loaded from two image files.
 */
package app.map.marker2;

import app.map.marker.MarkerKey;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerIcons {
   private final MarkerKey marker;
   private final BitmapDescriptor smallDescriptor;
   private final BitmapDescriptor descriptor;

   public MarkerIcons(MarkerKey marker, BitmapDescriptor smallDescriptor, BitmapDescriptor descriptor) {
      Intrinsics.checkNotNullParameter(marker, "marker");
      Intrinsics.checkNotNullParameter(smallDescriptor, "smallDescriptor");
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      this.marker = marker;
      this.smallDescriptor = smallDescriptor;
      this.descriptor = descriptor;
   }

   public MarkerIcons(MarkerKey marker, File smallMarker, File bigMarker) {
      // The first file becomes the small descriptor and the second becomes the one returned by
      // getDescriptor. Both are created with BitmapDescriptorFactory.fromPath from each file's
      // path string.
      this(marker, BitmapDescriptorFactory.fromPath(smallMarker.getPath()), BitmapDescriptorFactory.fromPath(bigMarker.getPath()));
   }

   public final BitmapDescriptor getDescriptor() {
      return this.descriptor;
   }

   public final MarkerKey getMarker() {
      return this.marker;
   }

   public final BitmapDescriptor getSmallDescriptor() {
      return this.smallDescriptor;
   }
}
