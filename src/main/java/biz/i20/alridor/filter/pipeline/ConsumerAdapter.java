/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer so it can serve as a subscribe
 * callback; the function's return value is discarded.
 */
package biz.i20.alridor.filter.pipeline;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        function.invoke(t);
    }
}
