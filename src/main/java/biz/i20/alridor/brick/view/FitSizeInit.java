/*
 * Kotlin function object that sets a LayoutParams' width and height to 0 and returns Unit;
 * ImageBrickView applies its single INSTANCE through editLayoutParams for the stretched fit style.
 */
package biz.i20.alridor.brick.view;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the layout width and height to 0
 */
final class FitSizeInit extends Lambda
    implements Function1 {
    public final void apply(ViewGroup.LayoutParams it) {
        it.height = 0;
        it.width = 0;
    }

    @Override
    public Object invoke(Object params) {
        this.apply((ViewGroup.LayoutParams)params);
        return Unit.INSTANCE;
    }

    static {
        FitSizeInit instance = new FitSizeInit();
        INSTANCE = instance;
    }

    FitSizeInit() {
        // Arity 1 matches the single argument that invoke takes.
        super(1);
    }

    public static final FitSizeInit INSTANCE;
}
