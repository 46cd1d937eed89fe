// Stand-in for Google Play services maps (no Play services on this machine): holds the map state, draws no tiles.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map of a MapView: camera, markers and listeners; camera events come on the main looper. */
public final class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** How far from a marker's point a tap still hits it, in dp. */
    private static final float TAP_SLOP_DP = 24.0F;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void onRemove(Marker marker) {
            markers.remove(marker);
        }

        @Override
        public void onShowInfoWindow(Marker marker) {
            for (Marker other : markers) {
                if (other != marker) other.hideInfoWindow();
            }
        }
    };
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), CameraUpdate.MIN_ZOOM);
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnInfoWindowLongClickListener onInfoWindowLongClickListener;
    private OnMarkerDragListener onMarkerDragListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnMapClickListener onMapClickListener;
    private boolean buildingsEnabled = true;
    private boolean myLocationEnabled;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        // The library's GoogleMap offers no such method.
        return new ArrayList<>(markers);
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveTo(update, durationMs, callback);
    }

    /** The camera takes its new place at once; the idle listener and the callback follow after the duration. */
    private void moveTo(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        // Here the camera jumps to its new place with one onCameraMove and no animation. A
        // newLatLngBounds update on a view with no size still gives a camera (at a clamped zoom),
        // where the library throws IllegalStateException until the map is laid out.
        camera = update.apply(view.getWidth(), view.getHeight(), density());
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
        // Earlier moves are not cancelled, so each one later calls onFinish and onCameraIdle. The
        // library calls onCancel on an animation that a later move interrupts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFinish();
                if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
            }
        }, Math.max(0, durationMs));
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
    }

    /**
     * A tap on the view at x, y: the topmost visible marker near it is clicked (with no listener,
     * or one that returns false, the camera centres on it and its info window opens), else the map is.
     */
    boolean onTap(float x, float y) {
        Projection projection = getProjection();
        float slop = TAP_SLOP_DP * density();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible()) continue;
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(point.x - x, point.y - y) <= slop) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom), 425, null);
                    marker.showInfoWindow();
                }
                return true;
            }
        }
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
        return true;
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        // This listener is only stored and nothing here reads it, while the library calls it on an
        // info window tap. The same holds for the drag listener and the info window adapter.
        onInfoWindowClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        onInfoWindowLongClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** Without tiles to load the map counts as loaded at once: the callback comes on the main looper. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // This is only a flag here. The library draws the location layer and throws
        // SecurityException without a location permission.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}
