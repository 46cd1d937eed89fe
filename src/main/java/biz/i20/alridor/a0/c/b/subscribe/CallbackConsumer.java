/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so the function runs on each value
 * a stream delivers.
 */
package biz.i20.alridor.a0.c.b.subscribe;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Passes each received value on to a Kotlin function.
final class CallbackConsumer implements Consumer {

    private final Function1 function;

    CallbackConsumer(final Function1 function) {
        super();
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // The function's result is ignored, but a null result throws here.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
    }
}
