/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, calling it with each value and
 * discarding its result.
 */
package biz.i20.alridor.session;

import kotlin.jvm.functions.Function1;

final class CallbackConsumer implements io.reactivex.functions.Consumer {
    private final Function1 function;

    CallbackConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        function.invoke(obj);
    }
}
