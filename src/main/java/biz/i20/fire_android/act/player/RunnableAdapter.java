/*
 * Adapts a no-argument Kotlin function to OnTouchUpListener: each touch-up invokes it, and a null
 * return fails the non-null check.
 */
package biz.i20.fire_android.act.player;

import biz.i20.fire_android.widget.firegram.OnTouchUpListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RunnableAdapter implements OnTouchUpListener {
    private final Function0 callback;

    public RunnableAdapter(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onTouchUp() {
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(), "invoke(...)");
    }
}
