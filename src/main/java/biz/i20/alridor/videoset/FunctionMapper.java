/*
 * Adapts a Kotlin one-argument function to an Rx Function; apply passes the value in and returns
 * the result unchanged.
 */
package biz.i20.alridor.videoset;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper implements Function {
    private final Function1 mapper;

    FunctionMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object value) {
        return this.mapper.invoke(value);
    }
}
