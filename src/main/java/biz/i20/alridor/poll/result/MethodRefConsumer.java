/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, forwarding each value and
 * dropping the function's return value.
 */
package biz.i20.alridor.poll.result;

import io.reactivex.functions.Consumer;

final class MethodRefConsumer implements Consumer {
    private final kotlin.jvm.functions.Function1 function;

    MethodRefConsumer(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}
