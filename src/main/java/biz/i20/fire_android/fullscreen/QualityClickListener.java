package biz.i20.fire_android.fullscreen;

import biz.i20.fire_android.shared.core.player.SelectionListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bridges a Kotlin lambda to the quality-selection listener. The lambda's return value is ignored.
 */
final class QualityClickListener implements SelectionListener.QualitySelectionListener {
    private final Function1 function;

    QualityClickListener(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onQualitySelected(int index) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(Integer.valueOf(index)), "invoke(...)");
    }
}
