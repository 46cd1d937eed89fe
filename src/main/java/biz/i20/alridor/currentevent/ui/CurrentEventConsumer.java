/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each emitted value is passed to the
 * function and its result is then discarded.
 */
package biz.i20.alridor.currentevent.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class CurrentEventConsumer implements Consumer {
    private final Function1 function;

    CurrentEventConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Object result = function.invoke(obj);
        // Throws if the function returned null; a function that returns Unit passes.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
