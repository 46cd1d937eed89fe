/*
 * Adapts a Kotlin one-argument function to an RxJava Function, so apply returns whatever the
 * wrapped function returns for the given value.
 */
package biz.i20.alridor.event.workshop.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper implements Function {
    private final Function1 function;

    FunctionMapper(Function1 function2) {
        this.function = function2;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
