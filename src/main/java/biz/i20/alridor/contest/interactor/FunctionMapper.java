/*
 * Adapts a Kotlin one-argument function to an Rx Function, returning whatever the function gives
 * for each value.
 */
package biz.i20.alridor.contest.interactor;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper implements Function {

    private final Function1 function;

    FunctionMapper(Function1 function) {
        super();
        this.function = function;

    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return function.invoke(obj);
    }
}
