/*
 * File store for marker bitmaps: one default marker and one marker per MarkerKey, each in a large
 * and a small size. Save methods return the written file, and MarkerFileProvider calls exists() on
 * the files from the default getters before using them.
 */
package app.map.marker;

import android.graphics.Bitmap;

import java.io.File;

public interface MarkerStorage {

    File saveDefaultMarker(final Bitmap bitmap);

    File saveDefaultSmallMarker(final Bitmap bitmap);

    File saveMarker(final MarkerKey markerKey, final Bitmap bitmap);

    File getDefaultMarkerFile();

    File getSmallMarkerFile(final MarkerKey markerKey);

    File getDefaultSmallMarkerFile();

    File saveSmallMarker(final MarkerKey markerKey,
                         final Bitmap bitmap);

    File getMarkerFile(final MarkerKey markerKey);
}
