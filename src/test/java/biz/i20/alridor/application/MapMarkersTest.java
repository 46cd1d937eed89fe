/*
 * Sets up GeoMapApp with a disk cache and an image loader that always fails, then gets a GoogleMap
 * from a laid-out MapView. It hands a PlaceClusterController seven places: six spread over 0.0005
 * degrees of latitude and one far away. It waits until the map holds two markers, taps the far
 * marker at its projected screen point, and checks that the open callback got that place and that
 * the controller holds it as selected. The main looper is driven by hand throughout, since
 * getMapAsync, marker drawing and the touch all finish on it.
 */
package biz.i20.alridor.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.map.cluster.PlaceClusterController;
import app.map.marker.MarkerKey;
import app.map.view.MapOptions;
import app.map.view.MapViewData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import geomap.app.GeoMapApp;
import geomap.view.GeoMapPlaceItem;
import geomap.view.GeoMapViewData;
import io.reactivex.Single;
import kotlin.Unit;

/** The map screen's markers (on the maps stand-in), with the map module wired as the application wires it: places close together are drawn as one cluster, a tap on a place marker opens the place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapMarkersTest {

    private static GeoMapPlaceItem place(int id, double lat, double lng) {
        // Only id and position vary between places; the flag and the MarkerKey are the same for
        // every one.
        return new GeoMapPlaceItem(id, lat, lng, false, new MarkerKey(0, null));
    }

    /** Runs the main looper while the clustering's own threads work, until the map holds the expected markers. */
    private static List<Marker> awaitMarkers(GoogleMap map, int count) throws InterruptedException {
        // Runs up to 200 rounds, each 50 ms of looper time plus a 10 ms real sleep for the
        // clustering threads, and stops early once the count matches.
        for (int i = 0; i < 200 && map.getMarkers().size() != count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Twenty more rounds always run, so work still pending after the count first matches can
        // finish; the caller asserts the count itself.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return map.getMarkers();
    }

    @Test
    public void nearPlacesClusterAndATapOpensAPlace() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // marker files cached on disk; these places have no marker image, so nothing is loaded
        GeoMapApp.setInstance(new GeoMapApp(app, new CacheDirectoryProvider(app.getCacheDir()),
                () -> (context, imageId) -> Single.error(new IllegalStateException("no marker image " + imageId))));
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        // Gives the view a size, which the projected screen point used for the tap depends on.
        mapView.layout(0, 0, 1080, 1920);
        // The one-element array lets the callback lambda hand the map out.
        GoogleMap[] ready = new GoogleMap[1];
        mapView.getMapAsync(googleMap -> ready[0] = googleMap);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = ready[0];
        assertNotNull("getMapAsync calls back on the main looper", map);

        List<GeoMapPlaceItem> opened = new ArrayList<>();
        // The first callback records each opened place; the other two do nothing.
        PlaceClusterController controller = new PlaceClusterController(RuntimeEnvironment.getApplication(), map,
                p -> { opened.add(p); return Unit.INSTANCE; }, p -> Unit.INSTANCE, () -> Unit.INSTANCE);
        List<GeoMapPlaceItem> places = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Latitudes run from 55.7500 to 55.7505 in steps of 0.0001, all at one longitude.
            places.add(place(i + 1, 55.7500 + i * 0.0001, 37.6200));
        }
        GeoMapPlaceItem far = place(99, 59.9300, 30.3100);
        places.add(far);
        controller.onDataLoaded(new MapViewData(new GeoMapViewData(places, null),
                new MapOptions(true, false, false, true, true, false, true)));

        // The first load fits the camera to all places.
        LatLng target = map.getCameraPosition().target;
        // The target lies strictly between the two groups' latitudes only when the camera was
        // fitted to both.
        assertTrue(target.latitude > 55.75 && target.latitude < 59.93);
        List<Marker> markers = awaitMarkers(map, 2);
        assertEquals("six near places make one cluster, the far one its own marker", 2, markers.size());

        Marker farMarker = null;
        for (Marker m : markers) {
            // Only the far place lies above 59 degrees; the cluster sits near 55.75.
            if (m.getPosition().latitude > 59.0) farMarker = m;
        }
        assertNotNull(farMarker);
        Point at = map.getProjection().toScreenLocation(farMarker.getPosition());
        long now = SystemClock.uptimeMillis();
        // DOWN and UP 50 ms apart at the same point make a single tap on the marker.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the far place is opened, just once, and it remains the controller's selected place.
        assertEquals(Arrays.asList(far), opened);
        assertEquals(far, controller.getSelectedPlace());
    }
}
