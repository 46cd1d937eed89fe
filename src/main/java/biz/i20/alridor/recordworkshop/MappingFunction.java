/*
 * Adapts a Kotlin one-argument function to an RxJava Function, casting whatever it returns to the
 * requested type without checking.
 */
package biz.i20.alridor.recordworkshop;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class MappingFunction<T, R> implements Function<T, R> {
    private final Function1 function;

    MappingFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final R apply(T t) {
        return (R) function.invoke(t);
    }
}
