/*
 * Adapts a Kotlin one-argument function to an RxJava Function, so apply returns whatever the
 * wrapped function returns for the same input.
 */
package biz.i20.alridor.broadcast;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    private final Function1 function;
    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return function.invoke(obj);

    }
}
