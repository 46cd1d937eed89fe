/*
 * Adapts a Kotlin one-argument function to ChangeListener: each onChanged value is passed straight
 * to the function, and a null return fails the non-null check.
 */
package biz.i20.fire_android.act.player;

import biz.i20.fire_android.observable.ChangeListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements ChangeListener {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object t) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}
