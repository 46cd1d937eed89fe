/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, forwarding each accepted value to
 * it.
 */
package biz.i20.alridor.component;

import io.reactivex.functions.Consumer;

final class FunctionConsumer implements Consumer {
    private final kotlin.jvm.functions.Function1 function;

    FunctionConsumer(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
