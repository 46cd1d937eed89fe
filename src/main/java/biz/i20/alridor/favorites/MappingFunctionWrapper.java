/*
 * Same adapter as MappingFunction: an RxJava Function that passes each value to a Kotlin
 * one-argument function and returns its result.
 */
package biz.i20.alridor.favorites;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class MappingFunctionWrapper implements Function {
    private final Function1 mapper;

    MappingFunctionWrapper(Function1 function1) {
        this.mapper = function1;
    }

    @Override
    public final Object apply(Object value) {
        return this.mapper
                .invoke(value);
    }
}
