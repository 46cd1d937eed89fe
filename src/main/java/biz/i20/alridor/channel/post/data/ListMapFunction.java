/*
 * Lets a Kotlin one-argument function act as an RxJava map function; apply returns the wrapped
 * function's result unchanged.
 */
package biz.i20.alridor.channel.post.data;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class ListMapFunction implements Function {
    private final Function1 function;

    ListMapFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
