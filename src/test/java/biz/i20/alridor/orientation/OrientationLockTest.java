/*
 * Checks when OrientationLock gives a forced screen orientation back to the system by setting the
 * requested orientation to UNSPECIFIED. Each test forces an orientation and sets the auto-rotate
 * system setting. It then starts watching and feeds degree readings straight into the lock's
 * OrientationEventListener, in place of a sensor. The lock is released only after the device
 * reaches the forced orientation and then turns away. An unknown reading, turning the wrong way
 * first, or auto-rotate being off keeps the lock.
 */
package biz.i20.alridor.orientation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A forced orientation is handed back to the system after the device was turned there and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrientationLockTest {

    /**
     * Forces the orientation first, then writes the auto-rotate setting (Settings.System's
     * accelerometer_rotation, 1 on, 0 off) through the activity's content resolver.
     */
    private Activity lockedActivity(int orientation, boolean autoRotate) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setRequestedOrientation(orientation);
        Settings.System.putInt(activity.getContentResolver(), "accelerometer_rotation", autoRotate ? 1 : 0);
        return activity;
    }

    /**
     * Feeds the readings one by one in the given order, so a sequence like 90 then 10 means
     * landscape followed by upright.
     */
    private static void turn(OrientationLock lock, int... degrees) {
        OrientationEventListener listener = OrientationLock.getListener(lock);
        for (int d : degrees) {
            listener.onOrientationChanged(d);
        }
    }

    @Test
    public void landscapeThenUprightReleasesTheLock() {
        Activity activity = lockedActivity(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
        OrientationLock lock = new OrientationLock(activity);
        lock.watchLandscape();

        // 10 degrees is near upright, and the device has not yet been in landscape, so the lock
        // holds.
        turn(lock, 10);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // 90 reaches landscape, and the following 10 turns back upright, which releases the lock.
        turn(lock, 90, 10);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void portraitThenSidewaysReleasesTheLock() {
        Activity activity = lockedActivity(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, true);
        OrientationLock lock = new OrientationLock(activity);
        lock.watchPortrait();

        // -1 is ORIENTATION_UNKNOWN, and 90 is sideways before the device was ever upright, so the
        // portrait lock holds.
        turn(lock, -1, 90);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // 350 lies 10 degrees short of upright and counts as portrait, then 270 is sideways, so
        // the lock is released.
        turn(lock, 350, 270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void lyingFlatAfterLandscapeKeepsTheLock() {
        Activity activity = lockedActivity(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
        OrientationLock lock = new OrientationLock(activity);
        lock.watchLandscape();

        // Reaching landscape and then an unknown reading, as when lying flat, is not a turn away,
        // so the lock holds.
        turn(lock, 90, OrientationEventListener.ORIENTATION_UNKNOWN);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void withoutAutoRotationTheLockStays() {
        Activity activity = lockedActivity(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, false);
        OrientationLock lock = new OrientationLock(activity);
        lock.watchLandscape();

        // The same 90-then-10 sequence that released the lock above has no effect when auto-rotate
        // is 0.
        turn(lock, 90, 10);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
