/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning whatever the function
 * returns for the given value.
 */
package biz.i20.alridor.collection.rx;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper implements Function {
    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object t) {
        return this.function.invoke(t);
    }
}
