/*
 * Adapts a Kotlin one-argument function, such as the PUSH property getter, to an RxJava mapping
 * Function that returns the function's result.
 */
package biz.i20.alridor.push.list.action;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

final class PropertyMapFunction implements Function {
    private final Function1 function;

    PropertyMapFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
