/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing each accepted value to the
 * wrapped callback and discarding its result.
 */
package biz.i20.alridor.ui.header.partial;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 callback;

    FunctionConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        callback.invoke(obj);
    }
}
