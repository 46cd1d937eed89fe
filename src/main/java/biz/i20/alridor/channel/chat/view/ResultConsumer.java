/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing each accepted value to it
 * and dropping its result.
 */
package biz.i20.alridor.channel.chat.view;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ResultConsumer implements Consumer {
    private final Function1 callback;

    ResultConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        callback.invoke(value);
    }
}
