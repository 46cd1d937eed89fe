/*
 * Sets a ConstraintLayout child's dimension ratio from a width and height fixed at construction,
 * working as a one-argument Kotlin function over layout params that returns Unit.
 */
package biz.i20.alridor.ui.header.partial;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class AspectRatioApplier extends Lambda<Unit> implements Function1<ViewGroup.LayoutParams, Unit> {
    final float $height;
    final float $width;

    AspectRatioApplier(float f, float f2) {
        super(1);
        $width = f;
        $height = f2;
    }

    public final void applyAspectRatio(@NotNull ViewGroup.LayoutParams lp) {
        // Other layout param types leave p null and stay unchanged; for width 1200 and height 600
        // the ratio string becomes "2.0".
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) (!(lp instanceof ConstraintLayout.LayoutParams) ? null : lp);
        if (p != null) {
            p.dimensionRatio = String.valueOf($width / $height);
        }
    }

    @Override
    public Unit invoke(ViewGroup.LayoutParams params) {
        applyAspectRatio(params);
        return Unit.INSTANCE;
    }
}
