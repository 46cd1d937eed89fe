/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: each accepted value is passed to the function,
 * and its result is dropped.
 */
package biz.i20.alridor.a0.c.b.fireevent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}
