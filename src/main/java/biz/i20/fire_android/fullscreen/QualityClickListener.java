/*
 * Adapts a Kotlin one-argument function to the track dialog's selection listener, boxing each
 * chosen index as an Integer; FullscreenVideoPlayer uses it for its quality menu, and a null
 * return fails the check.
 */
package biz.i20.fire_android.fullscreen;

import player.core.TrackSelectionDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class QualityClickListener implements TrackSelectionDialog.QualitySelectionListener {
    private final Function1 function;

    QualityClickListener(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onTrackGroupChanged(int index) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(Integer.valueOf(index)), "invoke(...)");
    }
}
