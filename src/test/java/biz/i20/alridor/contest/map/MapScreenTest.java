package biz.i20.alridor.contest.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.view.ViewGroup;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/** The map screen ("map" component of the sample project): places with coordinates as markers, search, filter toggles, my location, the place snippet. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    private ScreenActivity screen;
    private GoogleMap map;
    private MapView mapView;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(),
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
        ScreenModel mapScreen = new ScreenComponentStore().findObjById(5000);
        SessionManager.Companion.getOrCreate();
        screen = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), mapScreen, false)).setup().get();
        mapView = find(screen.getWindow().getDecorView(), MapView.class);
        assertNotNull("the screen holds a map", mapView);
        mapView.layout(0, 0, 1080, 1920);
        GoogleMap[] ready = new GoogleMap[1];
        mapView.getMapAsync(m -> ready[0] = m);
        idle();
        map = ready[0];
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper while the loading and clustering threads work. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private List<Double> markerLatitudes() {
        List<Double> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) out.add(m.getPosition().latitude);
        return out;
    }

    private void tap(Marker marker) {
        Point at = map.getProjection().toScreenLocation(marker.getPosition());
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }

    @Test
    public void placesSearchFiltersSnippetAndMyLocation() throws Exception {
        idle();
        assertEquals("the two places with coordinates", 2, map.getMarkers().size());

        screen.findViewById(ViewIds.search_btn).performClick();
        ((EditText) screen.findViewById(ViewIds.search_input)).setText("river");
        idle();
        assertEquals(List.of(55.76), markerLatitudes());
        ((EditText) screen.findViewById(ViewIds.search_input)).setText("");
        idle();
        assertEquals(2, map.getMarkers().size());

        ((CompoundButton) screen.findViewById(ViewIds.favorite)).setChecked(true);
        idle();
        assertEquals("no place has a favourite event", 0, map.getMarkers().size());
        ((CompoundButton) screen.findViewById(ViewIds.favorite)).setChecked(false);
        idle();
        assertEquals(2, map.getMarkers().size());

        Marker garden = map.getMarkers().get(markerLatitudes().indexOf(55.751));
        tap(garden);
        idle();
        View snippet = screen.findViewById(ViewIds.snippet_container);
        assertEquals("Tea garden", ((TextView) snippet.findViewById(ViewIds.title)).getText().toString());
        assertEquals("1 Garden lane", ((TextView) snippet.findViewById(ViewIds.address)).getText().toString());
        assertEquals("+10000005010 Desk", ((TextView) snippet.findViewById(ViewIds.phone)).getText().toString());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.70);
        fix.setLongitude(37.50);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        screen.findViewById(ViewIds.my_location).performClick();
        idle();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        Fragment asking = screen.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(55.70, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(37.50, map.getCameraPosition().target.longitude, 1e-6);
    }
}
