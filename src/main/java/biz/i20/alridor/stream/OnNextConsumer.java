/*
 * Lets a Kotlin one-argument function serve as an RxJava item consumer, calling it on each value
 * and discarding its return value.
 */
package biz.i20.alridor.stream;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class OnNextConsumer implements Consumer {
    private final Function1 function;

    OnNextConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
