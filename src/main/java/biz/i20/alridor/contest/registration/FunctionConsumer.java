/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, passing each value to the function and
 * discarding its result.
 */
package biz.i20.alridor.contest.registration;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(final Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(final Object o) {
        this.function.invoke(o);
    }
}
