/*
 * Fetches the icon bitmap for an image id as a Single.
 */
package app.map.marker;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.Single;

public interface MarkerLoader {
    Single<Bitmap> loadMarker(final Context context, int imageId);
}
