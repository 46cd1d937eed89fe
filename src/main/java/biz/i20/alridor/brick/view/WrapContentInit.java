/*
 * Kotlin function object that sets a LayoutParams' width and height to WRAP_CONTENT and returns
 * Unit. ImageBrickView passes its single INSTANCE to editLayoutParams for the center-inside style,
 * so the image view sizes itself to the image.
 */
package biz.i20.alridor.brick.view;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the layout width and height to wrap content
 */
final class WrapContentInit extends Lambda
    implements Function1 {
    public final void apply(ViewGroup.LayoutParams it) {
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        it.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public Object invoke(Object params) {
        this.apply((ViewGroup.LayoutParams)params);
        return Unit.INSTANCE;
    }

    static {
        WrapContentInit instance = new WrapContentInit();
        INSTANCE = instance;
    }

    WrapContentInit() {
        // Arity 1 matches the LayoutParams argument of invoke.
        super(1);
    }

    public static final WrapContentInit INSTANCE;
}
