/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning whatever the wrapped
 * function returns for each value.
 */
package biz.i20.alridor.favorites;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class MappingFunction implements Function {
    private final Function1 mapper;

    MappingFunction(Function1 function1) {
        this.mapper = function1;
    }

    @Override
    public final Object apply(Object value) {
        return this.mapper
                .invoke(value);
    }
}
