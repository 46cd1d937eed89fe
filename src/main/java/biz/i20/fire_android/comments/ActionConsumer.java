/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, so function-reference objects can
 * be passed to subscribe.
 */
package biz.i20.fire_android.comments;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

final class ActionConsumer implements Consumer {
    private final Function1 function;
    ActionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        // Whatever the function returns is discarded.
        function.invoke(t);
    }
}
