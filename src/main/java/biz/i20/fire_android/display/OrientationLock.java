/*
 * Watches the device's physical rotation and releases an activity's requested orientation once the
 * user has turned the device to one position and then on to another. watchLandscapeChanges or
 * watchPortraitChanges arms a small state machine held in orientationMode and enables the sensor
 * listener. The listener advances the mode on the first matching angle, and on the second match
 * resetOrientation clears the requested orientation, returns the mode to NOT_SPECIFIED and
 * disables the listener. Nothing advances while the system auto-rotate setting is off.
 */
package biz.i20.fire_android.display;

import android.app.Activity;
import android.provider.Settings;
import android.view.OrientationEventListener;

public final class OrientationLock
{
    /**
     * Current stage of the watch; in NOT_SPECIFIED the listener ignores every reading.
     */
    private OrientationMode orientationMode;
    private final OrientationEventListener orientationListener;
    private final Activity activity;



    public OrientationLock(final Activity activity)
    {
        super();
        this.activity = activity;
        orientationMode = OrientationMode.NOT_SPECIFIED;
        // The second argument is the sensor rate passed to OrientationEventListener. The listener
        // is enabled when a watch is armed, so nothing is reported until then.
        orientationListener = new OrientationEventListener(activity, 3) {
            public void onOrientationChanged(int degrees) {
                // Read on every reading, defaulting to 0 (off) when the setting is absent, so
                // switching auto-rotate on mid-watch takes effect at the next reading.
                boolean autoRotateOn = Settings.System.getInt(OrientationLock.this.getActivity().getContentResolver(), "accelerometer_rotation", 0) == 1;
                // Releases the requested orientation once the device has been turned to it and back again
                if (OrientationLock.getOrientationMode(OrientationLock.this) != OrientationMode.NOT_SPECIFIED && autoRotateOn)
                    switch (OrientationLock.getOrientationMode(OrientationLock.this))
                    {
                        case WATCH_FOR_LANDSCAPE_CHANGES:
                            // First stage: a sideways reading in 60–120 or 240–300 degrees
                            // advances, e.g. 90 moves on while 150 is ignored.
                            if (60 <= degrees && 120 >= degrees || 240 <= degrees && 300 >= degrees) {
                                OrientationLock.setOrientationMode(OrientationLock.this, OrientationMode.SWITCH_FROM_LANDSCAPE_TO_STANDARD);
                            }
                            return;
                        case SWITCH_FROM_LANDSCAPE_TO_STANDARD:
                            // ORIENTATION_UNKNOWN is -1 (device lying flat) and would otherwise
                            // pass degrees <= 40; only 0–40 or 320–359 releases.
                            if (degrees != OrientationEventListener.ORIENTATION_UNKNOWN && (degrees <= 40 || degrees >= 320)) {
                                OrientationLock.unlockOrientation(OrientationLock.this);
                            }
                            return;
                        case WATCH_FOR_PORTRAIT_CHANGES:
                            // The degrees >= 0 bound keeps ORIENTATION_UNKNOWN out of this upright
                            // window of 300–359 or 0–45.
                            if (300 <= degrees && 359 >= degrees || degrees >= 0 && 45 >= degrees) {
                                OrientationLock.setOrientationMode(OrientationLock.this, OrientationMode.SWITCH_FROM_PORTRAIT_TO_STANDARD);
                            }
                            return;
                        case SWITCH_FROM_PORTRAIT_TO_STANDARD:
                            // Releases once the device is turned sideways again, to 240–300 or
                            // 60–130 degrees.
                            if (240 <= degrees && 300 >= degrees || 60 <= degrees && 130 >= degrees) {
                                OrientationLock.unlockOrientation(OrientationLock.this);
                            }
                            return;
                        default:
                            return;
                    }
            }
        };
    }
    public static final void unlockOrientation(OrientationLock lock) {
        lock.resetOrientation();
    }

    public static final OrientationMode getOrientationMode(OrientationLock lock) {
        return lock.orientationMode;
    }

    public static final void setOrientationMode(OrientationLock lock, OrientationMode mode) {
        lock.orientationMode = mode;
    }

    private void resetOrientation() {
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, handing orientation back to the system; the
        // listener is disabled last so no further readings arrive.
        this.activity.setRequestedOrientation(-1);
        this.orientationMode = OrientationMode.NOT_SPECIFIED;
        this.orientationListener.disable();
    }

    /**
     * Stops readings without resetting orientationMode or the activity's requested orientation.
     */
    public final void disableListener() {
        this.orientationListener.disable();
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * This arms the state machine and enables the listener so that changes are seen.
     */
    public final void watchLandscapeChanges() {
        this.orientationMode = OrientationMode.WATCH_FOR_LANDSCAPE_CHANGES;
        this.orientationListener.enable();
    }

    /**
     * Starts the portrait sequence; calling either watch method while one is active restarts from
     * that method's first stage.
     */
    public final void watchPortraitChanges() {
        this.orientationMode = OrientationMode.WATCH_FOR_PORTRAIT_CHANGES;
        this.orientationListener.enable();
    }



    enum OrientationMode {
        WATCH_FOR_LANDSCAPE_CHANGES,
        SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_PORTRAIT_CHANGES,
        SWITCH_FROM_PORTRAIT_TO_STANDARD,
        NOT_SPECIFIED
    }
}
