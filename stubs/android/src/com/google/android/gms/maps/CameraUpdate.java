// Stand-in for Google Play services maps (no Play services on this machine): holds the map state, draws no tiles.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move: to a target and zoom, or to fit bounds into the view less a padding. */
public final class CameraUpdate {
    static final float MIN_ZOOM = 2.0F;
    static final float MAX_ZOOM = 21.0F;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(int width, int height, float density) {
        if (bounds == null) {
            return new CameraPosition(target, clampZoom(zoom));
        }
        double west = Projection.mercatorX(bounds.southwest);
        double east = Projection.mercatorX(bounds.northeast);
        if (east < west) east += 1.0;
        double north = Projection.mercatorY(bounds.northeast);
        double south = Projection.mercatorY(bounds.southwest);
        LatLng center = Projection.fromMercator((west + east) / 2.0, (north + south) / 2.0);
        double base = Projection.worldSize(0.0F, density);
        double fitX = (width - 2.0 * padding) / Math.max((east - west) * base, 1e-9);
        double fitY = (height - 2.0 * padding) / Math.max((south - north) * base, 1e-9);
        double fit = Math.min(fitX, fitY);
        float fitZoom = fit > 0.0 ? (float) (Math.log(fit) / Math.log(2.0)) : MIN_ZOOM;
        return new CameraPosition(center, clampZoom(fitZoom));
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
