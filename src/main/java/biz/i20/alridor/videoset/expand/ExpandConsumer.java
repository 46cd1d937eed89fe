/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept passes each value on and
 * discards the result.
 */
package biz.i20.alridor.videoset.expand;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ExpandConsumer implements Consumer {
    private final Function1 function;

    ExpandConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        function.invoke(obj);
    }
}
