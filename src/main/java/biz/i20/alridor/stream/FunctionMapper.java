/*
 * Adapts a Kotlin one-argument function to an RxJava mapping function by calling it on each value
 * and returning its result as is.
 */
package biz.i20.alridor.stream;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper implements Function {
    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
