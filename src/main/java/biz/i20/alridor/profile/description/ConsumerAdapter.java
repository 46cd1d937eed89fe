/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer; each accepted item is passed to the
 * function and the result is dropped.
 */
package biz.i20.alridor.profile.description;

import kotlin.jvm.functions.Function1;

final class ConsumerAdapter implements io.reactivex.functions.Consumer {
    private final Function1 handler;

    ConsumerAdapter(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        this.handler.invoke(obj);
    }
}
