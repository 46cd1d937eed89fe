/*
 * Wraps a Kotlin one-argument function as an RxJava consumer that passes it each value and drops
 * the result; the paged loader uses it to feed pages into its replay subject.
 */
package biz.i20.alridor.stream;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class OnNextConsumerAdapter implements Consumer {
    private final Function1 function;

    OnNextConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
