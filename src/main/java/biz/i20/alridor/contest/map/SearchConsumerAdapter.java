/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer by invoking it with each accepted
 * value and ignoring the result.
 */
package biz.i20.alridor.contest.map;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class SearchConsumerAdapter implements Consumer {
    private final Function1 function;
    SearchConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        function.invoke(obj);
    }
}
