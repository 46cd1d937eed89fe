/*
 * Adapts a Kotlin one-argument function to an RxJava Function: apply passes the value to it and
 * returns its result unchanged.
 */
package biz.i20.alridor.push;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Function {

    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
