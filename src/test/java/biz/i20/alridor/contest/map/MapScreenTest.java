/*
 * Runs the map screen against the stub server with seeded data: event times on two places,
 * coordinates on a third, and opening hours plus a marker image on the garden. setUp stores the
 * project info, then openMap builds screen 5000, lays out the MapView and captures the map.
 * Markers are told apart by latitude: 55.751 is the garden, 55.76 the place with the coming event,
 * and 55.77 the place with none. The tests drive the filter toggles, zoom, search, favourites, the
 * snippet, my location with its permission flow, the marker image disk cache, and a low-memory
 * call while locating, pumping the looper with idle.
 */
package biz.i20.alridor.contest.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import androidx.fragment.app.Fragment;
import java.util.Arrays;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.data.realm.ScreenComponentStore;
import app.res.ViewIds;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import stubserver.ServerState;
import tools.LocalServer;

/**
 * The map screen ("map" component of the sample project): places with coordinates as markers, search, filter toggles
 * (all / today / coming / favourites), zoom, my location, the place snippet (phone, opening hours, events), the
 * markers' images cached on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    /**
     * openMap reassigns screen, map and mapView, so after a second openMap they refer to the new
     * screen.
     */
    private ScreenActivity screen;
    private GoogleMap map;
    private MapView mapView;

    @Before
    public void setUp() throws Exception {
        // Seeds the stub server's state before anything loads, so the screen's first load sees
        // these values.
        ServerState state = LocalServer.start().getState();
        // the garden's event today (a minute ago), the pavilion's in two days; the archive on the map, with no event
        long now = System.currentTimeMillis() / 1000;
        // Event 11 started a minute ago and ends in an hour, so it falls in today. Event 12 spans
        // an hour two days ahead, so it falls only in coming.
        state.entity("event", 11).addProperty("dateStart", now - 60);
        state.entity("event", 11).addProperty("dateEnd", now + 3600);
        state.entity("event", 12).addProperty("dateStart", now + 2 * 86400);
        state.entity("event", 12).addProperty("dateEnd", now + 2 * 86400 + 3600);
        // Place 5012 has no event. These coordinates put it on the map as the third marker.
        state.entity("place", 5012).addProperty("latitude", 55.7700);
        state.entity("place", 5012).addProperty("longitude", 37.6600);
        // the garden's opening hours (monday to friday) and its own marker image (a served PNG)
        JsonArray hours = new JsonArray();
        // Hours exist only for monday to friday, which the snippet later shows as the weekend
        // being a day off.
        for (String day : new String[] {"monday", "tuesday", "wednesday", "thursday", "friday"}) {
            hours.add(JsonParser.parseString("{\"day\":\"" + day + "\",\"start_time\":\"09:00\",\"end_time\":\"18:00\"}"));
        }
        state.entity("place", 5010).add("hours", hours);
        // 15600 is the image id that later appears in the marker file's name.
        state.entity("place", 5010).addProperty("marker_icon", 15600);
        // Saves the project info loaded from the stub server before openMap looks up screen 5000
        // in the local store.
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(),
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
        openMap();
    }

    private void openMap() throws InterruptedException {
        ScreenModel mapScreen = new ScreenComponentStore().findObjById(5000);
        SessionManager.Companion.getOrCreate();
        screen = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), mapScreen, false)).setup().get();
        mapView = find(screen.getWindow().getDecorView(), MapView.class);
        assertNotNull("the screen holds a map", mapView);
        // Gives the map view a 1080 by 1920 layout, so the projection in tap has real pixel
        // positions.
        mapView.layout(0, 0, 1080, 1920);
        GoogleMap[] ready = new GoogleMap[1];
        // The callback only fills the array while idle runs the looper below.
        mapView.getMapAsync(m -> ready[0] = m);
        idle();
        map = ready[0];
    }

    /** The garden's marker icon (a file path once its image is loaded), or null while it is not on the map. */
    private String gardenIcon() {
        // Recognises the garden's marker by its exact latitude 55.751. String.valueOf turns the
        // icon into text even when it is null.
        for (Marker m : map.getMarkers()) if (m.getPosition().latitude == 55.751) return String.valueOf(m.getIcon());
        return null;
    }

    /**
     * Sets the toggle and waits until the sorted marker latitudes equal expected, so expected must
     * be in ascending order.
     */
    private void toggle(int id, boolean on, List<Double> expected) throws InterruptedException {
        ((CompoundButton) screen.findViewById(id)).setChecked(on);
        assertTrue(expected + " shown, not " + markerLatitudes(), LocalServer.await(() -> {
            List<Double> shown = markerLatitudes();
            // Markers come back in no fixed order, and sorting makes the comparison independent of
            // it.
            shown.sort(null);
            return shown.equals(expected);
        }));
    }

    /** Runs the main looper while the loading and clustering threads work. */
    private static void idle() throws InterruptedException {
        // Forty rounds of 50 ms looper time plus 10 ms real sleep: about 2 s of posted main-thread
        // work and 0.4 s for background threads to post results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The device's last known location, at 55.70, 37.50. */
    private void lastKnownFix() {
        // A GPS fix stamped with the current time, set as the location manager's last known
        // location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.70);
        fix.setLongitude(37.50);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private List<Double> markerLatitudes() {
        List<Double> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) out.add(m.getPosition().latitude);
        return out;
    }

    /**
     * Projects the marker's position to pixels and dispatches a down and an up 50 ms apart at that
     * point, which makes a tap.
     */
    private void tap(Marker marker) {
        Point at = map.getProjection().toScreenLocation(marker.getPosition());
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }

    @Test
    public void placesSearchFiltersSnippetAndMyLocation() throws Exception {
        idle();
        // All three placed markers show before any filter is on.
        assertEquals("the three places with coordinates", 3, map.getMarkers().size());
        assertFalse("with no place picked, back leaves the map", screen.getCurrentComponent().isBusy());

        // the filter toggles: all (places with events), today, coming
        toggle(ViewIds.all_events, true, List.of(55.751, 55.76));
        // Turning a toggle off brings back all three markers.
        toggle(ViewIds.all_events, false, List.of(55.751, 55.76, 55.77));
        // Only event 11 is today, so only the garden remains.
        toggle(ViewIds.today, true, List.of(55.751));
        toggle(ViewIds.today, false, List.of(55.751, 55.76, 55.77));
        // Only event 12 is coming, so only 55.76 remains.
        toggle(ViewIds.coming, true, List.of(55.76));
        toggle(ViewIds.coming, false, List.of(55.751, 55.76, 55.77));

        // zoom in and out by a step
        assertTrue("the zoom buttons show", screen.findViewById(ViewIds.zoom_in).isShown());
        // Each zoom click moves the zoom by exactly 1: in once and out twice leaves it at zoom -
        // 1.
        float zoom = map.getCameraPosition().zoom;
        screen.findViewById(ViewIds.zoom_in).performClick();
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 1e-4);
        screen.findViewById(ViewIds.zoom_out).performClick();
        screen.findViewById(ViewIds.zoom_out).performClick();
        assertEquals(zoom - 1, map.getCameraPosition().zoom, 1e-4);

        // The search button shows the input. The text river leaves only the marker at 55.76, and
        // clearing it restores all three.
        screen.findViewById(ViewIds.search_btn).performClick();
        ((EditText) screen.findViewById(ViewIds.search_input)).setText("river");
        idle();
        assertEquals(List.of(55.76), markerLatitudes());
        ((EditText) screen.findViewById(ViewIds.search_input)).setText("");
        idle();
        assertEquals(3, map.getMarkers().size());

        ((CompoundButton) screen.findViewById(ViewIds.favorite)).setChecked(true);
        idle();
        assertEquals("no place has a favourite event", 0, map.getMarkers().size());
        ((CompoundButton) screen.findViewById(ViewIds.favorite)).setChecked(false);
        idle();
        assertEquals(3, map.getMarkers().size());

        // markerLatitudes lists markers in getMarkers order, so the index of 55.751 picks the
        // garden.
        Marker garden = map.getMarkers().get(markerLatitudes().indexOf(55.751));
        tap(garden);
        idle();
        View snippet = screen.findViewById(ViewIds.snippet_container);
        assertEquals("Tea garden", ((TextView) snippet.findViewById(ViewIds.title)).getText().toString());
        assertEquals("1 Garden lane", ((TextView) snippet.findViewById(ViewIds.address)).getText().toString());
        assertEquals("+10000005010 Desk", ((TextView) snippet.findViewById(ViewIds.phone)).getText().toString());
        // The schedule folds monday to friday into one range and shows the days without hours as a
        // day off.
        assertEquals("Mon - Fri 09:00-18:00\nSat - Sun Day off", ((TextView) snippet.findViewById(ViewIds.schedule)).getText().toString());
        assertEquals("1 session", ((TextView) snippet.findViewById(ViewIds.events)).getText().toString());
        // a tap on the snippet opens the place's page
        snippet.findViewById(ViewIds.substrate).performClick();
        assertTrue(LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        ScreenActivity place = Robolectric.buildActivity(ScreenActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertTrue(LocalServer.await(() -> LocalServer.shown(place.getWindow().getDecorView(), TextView.class, "Open-air tastings") != null));

        // The fix is set before the click, so locating has a position to move to.
        lastKnownFix();
        screen.findViewById(ViewIds.my_location).performClick();
        idle();
        // The first click asks for permissions, and fine location must be among them.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // Grants the permissions, then delivers the result to the RxPermissions fragment by hand
        // with both results granted, because no dialog answers in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        Fragment asking = screen.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // After the grant the camera centres on the fix at 55.70, 37.50.
        assertEquals(55.70, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(37.50, map.getCameraPosition().target.longitude, 1e-6);

        // the garden's marker shows its image, drawn once into the marker files on disk
        assertTrue(LocalServer.await(() -> gardenIcon() != null && gardenIcon().contains("15600_default")));
        File markerFile = new File(gardenIcon().substring("path ".length()));
        // Setting the modification time to 1000 ms marks the file, so a second drawing would show
        // as a changed time.
        assertTrue(markerFile.setLastModified(1000));
        // the screen opened again takes the marker from the disk cache (the file is not drawn again)
        openMap();
        assertTrue(LocalServer.await(() -> gardenIcon() != null && gardenIcon().contains("15600_default")));
        assertEquals(1000, markerFile.lastModified());

        // at the closest zoom the zoom-in button is off, zoom-out stays on
        for (int i = 0; i < 25 && map.getCameraPosition().zoom < 21; i++) screen.findViewById(ViewIds.zoom_in).performClick();
        assertFalse(screen.findViewById(ViewIds.zoom_in).isEnabled());
        assertTrue(screen.findViewById(ViewIds.zoom_out).isEnabled());
    }

    @Test
    public void lowMemoryWhileLocatingStillShowsMyLocation() throws Exception {
        // Permissions are granted before the click, so no permission request needs answering in
        // this test.
        lastKnownFix();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // the system reports low memory while the location client connects
        screen.findViewById(ViewIds.my_location).performClick();
        // Even with onLowMemory right after the click, the camera must reach the fix at 55.70,
        // 37.50 once idle has run.
        screen.onLowMemory();
        idle();
        assertEquals(55.70, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(37.50, map.getCameraPosition().target.longitude, 1e-6);
    }
}
