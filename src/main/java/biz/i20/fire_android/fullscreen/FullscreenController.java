/*
 * Installs a tap listener on the player view and lazily creates one FullscreenHost, which later
 * setFullscreen calls drive; before the first attach those calls do nothing.
 */
package biz.i20.fire_android.fullscreen;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FullscreenController {
    /**
     * Null until the first attach; later attaches reuse this host even if they pass different
     * views or containers.
     */
    private FullscreenHost host;

    public void setFullscreen(boolean isFullscreen) {
        FullscreenHost fullscreenHost = this.host;
        if (fullscreenHost != null) {
            fullscreenHost.setFullscreen(isFullscreen);
        }
    }

    public FullscreenHost attach(Activity activity, View playerView, ViewGroup smallContainer, ViewGroup fullscreenContainer, Function0<Unit> onVideoTap) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        Intrinsics.checkNotNullParameter(smallContainer, "smallContainer");
        Intrinsics.checkNotNullParameter(fullscreenContainer, "fullscreenContainer");
        Intrinsics.checkNotNullParameter(onVideoTap, "onVideoTap");
        // The listener is installed again on every attach, even when the host already exists.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                Intrinsics.checkNotNullParameter(v, "v");
                Intrinsics.checkNotNullParameter(event, "event");
                // Action 0 is ACTION_DOWN, so the tap callback fires when a finger first touches,
                // not on release.
                if (event.getActionMasked() == 0) {
                    onVideoTap.invoke();
                }
                v.performClick();
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
        FullscreenHost fullscreenHost = this.host;
        if (fullscreenHost != null) {
            return fullscreenHost;
        }
        FullscreenHost newHost = new FullscreenHost(activity, playerView, smallContainer, fullscreenContainer);
        this.host = newHost;
        return newHost;
    }
}
