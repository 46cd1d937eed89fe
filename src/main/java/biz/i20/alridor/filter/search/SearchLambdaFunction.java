/*
 * Adapts a Kotlin Function1 to an Rx Function so it can be passed to Observable.map; apply
 * forwards each element to invoke.
 */
package biz.i20.alridor.filter.search;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class SearchLambdaFunction implements Function {

    private final Function1 function;

    SearchLambdaFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object t) {
        return function.invoke(t);
    }
}
