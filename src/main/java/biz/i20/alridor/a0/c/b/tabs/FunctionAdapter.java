/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning the function's result
 * unchanged for each applied value.
 */
package biz.i20.alridor.a0.c.b.tabs;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function) { this.function = function; }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
