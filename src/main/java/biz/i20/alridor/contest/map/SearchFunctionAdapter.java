/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning the wrapped function's
 * result for each input.
 */
package biz.i20.alridor.contest.map;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class SearchFunctionAdapter implements Function {
    private final Function1 function;
    SearchFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return function.invoke(obj);
    }
}
