/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, running the function on each value
 * and discarding its result.
 */
package biz.i20.alridor.favorites;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ActionConsumer implements Consumer {
    private final Function1 action;

    ActionConsumer(Function1 function1) {
        this.action = function1;
    }

    @Override
    public final void accept(Object value) {
        // The function's return value must not be null; a null result throws here.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                this.action
                        .invoke(value),
                "invoke(...)");
    }
}
