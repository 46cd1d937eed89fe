/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, invoking it for each value and
 * dropping the result.
 */
package biz.i20.alridor.push.list.action;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

final class LambdaConsumer implements Consumer {
    private final Function1 function;

    LambdaConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
