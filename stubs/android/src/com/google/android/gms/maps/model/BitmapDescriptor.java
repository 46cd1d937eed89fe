// Stand-in for Google Play services maps (no Play services on this machine): holds the map state, draws no tiles.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** The source of a marker icon: a resource id, a file path or a bitmap (only one is set). */
public final class BitmapDescriptor {
    final int resourceId;
    final String path;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, String path, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return bitmap != null ? "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() : path != null ? "path " + path : "resource " + resourceId;
    }
}
