/*
 * Reusable layout-params edit that sizes a view to half its ConstraintLayout parent's width.
 * invoke adapts it to the one-argument Kotlin function type so it can be passed to
 * editLayoutParams as a single shared instance.
 */
package biz.i20.alridor.image.margin;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EqualWeightAction extends Lambda implements Function1 {
    /**
     * It holds no state, so one instance serves every caller.
     */
    public static final EqualWeightAction instance;

    static {
        EqualWeightAction action = new EqualWeightAction();
        instance = action;
    }

    EqualWeightAction() {
        super(1);
    }

    /**
     * Width 0 lets the constraints size the view, and matchConstraintPercentWidth is set to 0.5, so it only acts on
     * ConstraintLayout params.
     */
    public final void applyEqualWeight(ViewGroup.LayoutParams params) {
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams newParams = (ConstraintLayout.LayoutParams) params;
            newParams.width = 0;
            newParams.matchConstraintPercentWidth = 0.5f;
        }
    }

    @Override
    public Object invoke(Object o) {
        // A non-LayoutParams argument makes this cast throw ClassCastException; params of other
        // layouts pass through unchanged.
        applyEqualWeight((ViewGroup.LayoutParams) o);
        return Unit.INSTANCE;
    }
}
