/*
 * Watches device tilt through an OrientationEventListener and, after the screen has been forced to
 * one orientation, gives control back to the sensor once the user turns the device through a
 * two-step sequence. watchLandscape or watchPortrait sets the starting step and creates or
 * re-enables the single stored listener. Each sensor reading then advances the step held in the
 * shared step field. At the final step the requested orientation is cleared, the step is reset to
 * null and the listener is disabled, so a later watch call must enable it again. Readings are
 * ignored while the system auto-rotate setting is off or no step is set.
 */
package biz.i20.alridor.orientation;

import android.app.Activity;
import android.provider.Settings;
import android.view.OrientationEventListener;

import kotlin.jvm.internal.Intrinsics;

// Gives a forced orientation back to the system once the device has been turned
// into the watched position and back again, if auto-rotation is switched on.
public final class OrientationLock {
    private final Activity activity;
    /**
     * Created by the first watch call and kept for reuse; when a sequence completes it is
     * disabled, not dropped.
     */
    private OrientationEventListener listener;

    /**
     * Current stage of the sequence; null means idle, and sensor readings then do nothing.
     */
    private OrientationLock.OrientationStep step;

    public OrientationLock(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Builds the listener and stores it in listener, replacing any earlier one; it starts
     * receiving readings only when pEnable is true.
     */
    public final void createListener(boolean pEnable) {
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL; orientation arrives in degrees 0..359, or
        // -1 (ORIENTATION_UNKNOWN) when the device lies flat.
        OrientationEventListener createdListener = new OrientationEventListener(this.activity, 3) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The auto-rotate setting is read on every reading, so switching it off
                // mid-sequence pauses progress; a missing setting counts as off through the
                // default 0.
                boolean autoRotationEnabled = Settings.System.getInt(OrientationLock.this.getActivity().getContentResolver(), "accelerometer_rotation", 0) == 1;
                boolean enableOrientation = OrientationLock.getStep(OrientationLock.this) != null && autoRotationEnabled;
                if (enableOrientation) {
                    OrientationLock.OrientationStep pStep = OrientationLock.getStep(OrientationLock.this);
                    if (pStep != null) {
                        switch(pStep) {
                            case WATCH_FOR_LANDSCAPE_CHANGES:
                                // Landscape is 60..120 or 240..300 inclusive: a reading of 90 or
                                // 270 advances to the next step, while 45 does not.
                                boolean isLandscapePosition = 60 <= orientation && 120 >= orientation || 240 <= orientation && 300 >= orientation;
                                if (isLandscapePosition) {
                                    OrientationLock.setStep(OrientationLock.this, OrientationLock.OrientationStep.SWITCH_FROM_LANDSCAPE_TO_STANDARD);
                                }
                                break;
                            case WATCH_FOR_PORTRAIT_CHANGES:
                                // Portrait is 300..359 or 0..45; -1 fails orientation >= 0 and
                                // never matches.
                                boolean isPortraitPosition = 300 <= orientation && 359 >= orientation || orientation >= 0 && 45 >= orientation;
                                if (isPortraitPosition) {
                                    OrientationLock.setStep(OrientationLock.this, OrientationLock.OrientationStep.SWITCH_FROM_PORTRAIT_TO_STANDARD);
                                }
                                break;
                            case SWITCH_FROM_LANDSCAPE_TO_STANDARD:
                                // Upright here is 0..40 or 320 and above: 350 finishes the
                                // sequence, 45 keeps waiting, and -1 matches neither range.
                                boolean isStdUprightPosition = orientation >= 0 && orientation <= 40 || orientation >= 320;
                                if (isStdUprightPosition) {
                                    // -1 is SCREEN_ORIENTATION_UNSPECIFIED, so the system chooses
                                    // orientation again; the step is then cleared and the listener
                                    // disabled so later readings do nothing.
                                    OrientationLock.this.getActivity().setRequestedOrientation(-1);
                                    OrientationLock.setStep(OrientationLock.this, (OrientationLock.OrientationStep)null);
                                    OrientationEventListener currentListener = OrientationLock.getListener(OrientationLock.this);
                                    if (currentListener != null) {
                                        currentListener.disable();
                                    }
                                }
                                break;
                            case SWITCH_FROM_PORTRAIT_TO_STANDARD:
                                // Finishing from portrait needs a sideways position, 240..300 or
                                // 60..130, so the second turn goes the opposite way to the first.
                                boolean isStdReversePosition = 240 <= orientation && 300 >= orientation || 60 <= orientation && 130 >= orientation;
                                if (isStdReversePosition) {
                                    OrientationLock.this.getActivity().setRequestedOrientation(-1);
                                    OrientationLock.setStep(OrientationLock.this, (OrientationLock.OrientationStep)null);
                                    OrientationEventListener currentListener = OrientationLock.getListener(OrientationLock.this);
                                    if (currentListener != null) {
                                        currentListener.disable();
                                    }
                                }
                        }
                    }

                }

            }
        };
        this.listener = createdListener;
        if (pEnable) {
            if (createdListener != null) {
                createdListener.enable();
            }
        }

    }

    /**
     * Starts a landscape-then-upright sequence; the step is set before the listener is enabled so
     * the first reading already sees it, and a call mid-sequence restarts from this first step.
     */
    public final void watchLandscape() {
        this.step = OrientationLock.OrientationStep.WATCH_FOR_LANDSCAPE_CHANGES;
        OrientationEventListener currentListener;
        if (this.listener == null) {
            createListener(true);
        } else {
            currentListener = this.listener;
            if (currentListener != null) {
                currentListener.enable();
            }
        }

    }

    /**
     * Mirrors watchLandscape for a portrait-then-sideways sequence, and also restarts any sequence
     * already in progress.
     */
    public final void watchPortrait() {
        this.step = OrientationLock.OrientationStep.WATCH_FOR_PORTRAIT_CHANGES;
        OrientationEventListener currentListener;
        if (this.listener == null) {
            createListener(true);
        } else {
            currentListener = this.listener;
            if (currentListener != null) {
                currentListener.enable();
            }
        }

    }

    /**
     * These static accessors let the anonymous listener read and change the lock's private
     * listener and step.
     */
    public static final OrientationEventListener getListener(OrientationLock lock) {
        return lock.listener;
    }

    public static final OrientationLock.OrientationStep getStep(OrientationLock lock) {
        return lock.step;
    }

    public static final void setStep(OrientationLock lock, OrientationLock.OrientationStep step) {
        lock.step = step;
    }

    /**
     * Each watch state is followed only by its matching switch state; the enum's declaration order
     * plays no part.
     */
    enum OrientationStep {
        WATCH_FOR_LANDSCAPE_CHANGES,
        SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_PORTRAIT_CHANGES,
        SWITCH_FROM_PORTRAIT_TO_STANDARD
    }
}
