/*
 * Turns a Kotlin one-argument function into an OnProgressChangedListener: each progress float is
 * boxed to Float and passed on, and a null result from the callback fails the check.
 */
package biz.i20.fire_android.act.player;

import biz.i20.fire_android.widget.firegram.OnProgressChangedListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FloatCallbackAdapter implements OnProgressChangedListener {
    private final Function1 callback;

    public FloatCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onProgress(float value) {
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(Float.valueOf(value)), "invoke(...)");
    }
}
