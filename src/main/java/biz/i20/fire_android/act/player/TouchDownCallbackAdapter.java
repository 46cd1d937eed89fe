/*
 * Adapts a Kotlin one-argument function to OnTouchDownListener, boxing each touch-down float into
 * a Float before the call and failing if the function returns null.
 */
package biz.i20.fire_android.act.player;

import biz.i20.fire_android.widget.firegram.OnTouchDownListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TouchDownCallbackAdapter implements OnTouchDownListener {
    private final Function1 callback;

    public TouchDownCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onTouchDown(float value) {
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(Float.valueOf(value)), "invoke(...)");
    }
}
