/*
 * Kotlin function object that sets a LayoutParams' width and height to 0 and returns Unit;
 * ImageBrickView hands its single INSTANCE to editLayoutParams for the center-crop style.
 */
package biz.i20.alridor.brick.view;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the layout width and height to 0
 */
final class ZeroSizeInit extends Lambda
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
        ZeroSizeInit instance = new ZeroSizeInit();
        INSTANCE = instance;
    }

    ZeroSizeInit() {
        // Arity 1 matches the single argument of invoke.
        super(1);
    }

    public static final ZeroSizeInit INSTANCE;
}
