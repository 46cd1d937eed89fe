/*
 * Adapts a Kotlin one-argument function to an Rx Consumer by calling the function with each value
 * and dropping its result.
 */
package biz.i20.alridor.contest.interactor;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {

    FunctionConsumer(Function1 function) {
        super();
        this.function = function;
    }

    private final Function1 function;

    @Override
    public final void accept(Object obj) {
        Function1 function = this.function;
        // A null result throws here; the references passed in return Unit.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(function.invoke(obj), "invoke(...)");

    }
}
