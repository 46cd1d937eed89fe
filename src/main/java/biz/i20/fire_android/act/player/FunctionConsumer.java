/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; VideoPlayerImpl wraps its firegram
 * success and error handlers in it when subscribing to the Single.
 */
package biz.i20.fire_android.act.player;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}
