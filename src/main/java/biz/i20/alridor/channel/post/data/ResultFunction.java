/*
 * Wraps a Kotlin one-argument function as an RxJava Function whose apply result is exactly what
 * the wrapped function returns for the value.
 */
package biz.i20.alridor.channel.post.data;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class ResultFunction implements Function {
    private final Function1 function;

    ResultFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
