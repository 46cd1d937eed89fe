/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; accept passes each value to the
 * function and discards its result.
 */
package biz.i20.alridor.component;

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
