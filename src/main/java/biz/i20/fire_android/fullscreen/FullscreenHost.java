/*
 * Moves one player view between a small container and a fullscreen container and switches the
 * window's system UI to match. The constructor adds the view to the small container, so the view
 * must have no parent at that moment, or Android's addView throws. setFullscreen first detaches
 * the view from whatever ViewGroup holds it and then adds it to the target container. Entering
 * fullscreen sets a window flag and one set of UI-visibility flags, and leaving it applies a
 * smaller set of flags and clears that window flag.
 */
package biz.i20.fire_android.fullscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenHost {
    private final Activity activity;
    private final View playerView;
    private final ViewGroup smallContainer;
    private final ViewGroup fullscreenContainer;

    public FullscreenHost(Activity activity, View playerView, ViewGroup smallScreenContainer, ViewGroup fullscreenContainer) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        Intrinsics.checkNotNullParameter(smallScreenContainer, "smallScreenContainer");
        Intrinsics.checkNotNullParameter(fullscreenContainer, "fullscreenContainer");
        this.activity = activity;
        this.playerView = playerView;
        this.smallContainer = smallScreenContainer;
        this.fullscreenContainer = fullscreenContainer;
        smallScreenContainer.addView(playerView);
    }

    public final void setFullscreen(boolean isFullscreen) {
        ViewParent parent = this.playerView.getParent();
        // A parent that is not a ViewGroup is treated as no parent, so no removal happens before
        // the add.
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        if (viewGroup != null) {
            viewGroup.removeView(this.playerView);
        }
        (isFullscreen ? this.fullscreenContainer : this.smallContainer).addView(this.playerView);
        // The view is moved before the window flags change; both branches act on the activity's
        // current window and its decor view.
        Window window = this.activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        if (isFullscreen) {
            // Fullscreen window with hidden status and navigation bars (immersive sticky)
            window.setFlags(1024, 1024);
            decorView.setSystemUiVisibility(4102);
            // Returns early so the exit branch below does not undo the flags just set.
            return;
        }
        // Leaving fullscreen replaces the UI-visibility flags with a smaller set and clears the
        // window flag that was set on entry.
        decorView.setSystemUiVisibility(4);
        window.clearFlags(1024);
    }
}
