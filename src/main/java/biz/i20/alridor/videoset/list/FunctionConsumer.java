/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer; VideoSetListAdapter uses it for its
 * page and error callbacks.
 */
package biz.i20.alridor.videoset.list;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        function.invoke(obj);
    }
}
