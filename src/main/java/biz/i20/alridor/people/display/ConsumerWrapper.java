/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each accept call passes the
 * received value straight to the wrapped function and ignores its return.
 */
package biz.i20.alridor.people.display;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ConsumerWrapper implements Consumer {
    private final Function1 function;

    ConsumerWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
