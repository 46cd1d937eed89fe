package app.geomap.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map screen's presenter with the Google map view inside. */
@RunWith(RobolectricTestRunner.class)
public class GeoMapPresenterTest {

    @Test
    public void zoomButtonsFollowTheMapOnceItIsReady() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GeoMapPresenter presenter = GeoMapPresenter.companion.create(activity,
                new ZalveroGeoMapOptions(false, false, false, false, false, null, true, true, true, true, true, true, false, true), null);
        GeoMapView view = presenter.getOrCreateView(activity, new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();
        // a new map shows the whole world, its farthest zoom: zoom in on, zoom out off
        assertTrue(view.getRoot().findViewById(ViewIds.zoom_in).isEnabled());
        assertFalse(view.getRoot().findViewById(ViewIds.zoom_out).isEnabled());
    }
}
