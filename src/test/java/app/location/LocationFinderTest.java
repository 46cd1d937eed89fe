/*
 * Drives LocationFinder.locate on a Robolectric activity whose location manager is a shadow. The
 * test sets last known fixes, provider states and simulated fixes on that shadow directly. locate
 * subscribes and then drains the main looper. Each outcome, a Location or a Throwable, lands in
 * the one-slot result array, which stays null while the finder is still waiting, and the tests use
 * that null to tell a pending search from a finished one.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** The one-shot location finder: the device's last fix, else one fresh fix, else the settings dialog when location is off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationFinderTest {

    private AppCompatActivity activity;
    private ShadowLocationManager locations;
    /**
     * A one-element array lets the lambdas in locate write the outcome; the tests reset it to null
     * between searches.
     */
    private final Object[] result = new Object[1];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
    }

    private static Location fix(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private void locate() {
        new LocationFinder(activity).locate().subscribe(l -> result[0] = l, e -> result[0] = e);
        // Idling the main looper runs the callbacks posted to it, so a result that is ready at
        // once is already in result[0] when locate returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLastFixIsFoundElseOneFreshFix() {
        Location last = fix(LocationManager.NETWORK_PROVIDER, 55.75, 37.62);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, last);
        locate();
        assertEquals(last, result[0]);

        // Removing the network fix and enabling GPS takes the second path: with no stored fix, the
        // finder has to wait for a new one.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        result[0] = null;
        locate();
        assertNull("waits for a fix", result[0]);
        Location fresh = fix(LocationManager.GPS_PROVIDER, 59.93, 30.31);
        // simulateLocation hands the fix to the registered listeners, and the looper idle after it
        // lets the subscriber's callback run.
        locations.simulateLocation(fresh);
        shadowOf(Looper.getMainLooper()).idle();
        // The check is by latitude with a tolerance of 1e-9: 59.93 belongs to the fresh GPS fix,
        // not to the earlier 55.75.
        assertEquals(59.93, ((Location) result[0]).getLatitude(), 1e-9);
    }

    @Test
    public void locationOffAsksToOpenTheSettings() {
        // With both the global location switch and GPS off, the finder shows the settings dialog
        // instead of searching.
        locations.setLocationEnabled(false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locate();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Location is turned off. Turn it on in the settings?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Opening the settings does not end the search, so neither a fix nor an error has arrived
        // yet.
        assertNull("the search goes on while the settings are open", result[0]);

        // A second search shows a new dialog, and getLatestDialog picks that one; its negative
        // button ends the search with the error whose message is asserted below.
        locate();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("User canceled gps defining", ((Throwable) result[0]).getMessage());
    }
}
