/*
 * Adapts a Kotlin one-argument function into an RxJava Function. apply returns the function's
 * result unchanged and does not check it for null.
 */
package biz.i20.alridor.push.workshop;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

final class FunctionMapper implements Function {
    private final Function1 function;

    FunctionMapper(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object t) {
        return this.function.invoke(t);
    }
}
