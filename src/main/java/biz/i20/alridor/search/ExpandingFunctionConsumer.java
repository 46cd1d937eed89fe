/*
 * Wraps a one-argument Kotlin function so it can be passed where RxJava expects a Consumer. Each
 * accepted value goes straight to the function, and the function's result is dropped.
 */
package biz.i20.alridor.search;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx Consumer
 */
final class ExpandingFunctionConsumer implements Consumer {
    private final Function1 function;

    ExpandingFunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}
