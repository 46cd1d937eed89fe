/*
 * Adapts a one-argument function to an RxJava Consumer, so it can be passed wherever a Consumer
 * callback is needed.
 */
package biz.i20.alridor.contest.rx;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {

    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // The function's result is only checked for null and then dropped; a null result makes the
        // check throw.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
    }
}
