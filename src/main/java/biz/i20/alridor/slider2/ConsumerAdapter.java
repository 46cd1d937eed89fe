/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each value passed to accept goes to
 * the function, and its result is dropped.
 */
package biz.i20.alridor.slider2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
