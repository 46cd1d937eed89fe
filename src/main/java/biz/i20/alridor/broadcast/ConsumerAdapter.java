/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer by invoking it with each accepted
 * value and discarding its result.
 */
package biz.i20.alridor.broadcast;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ConsumerAdapter implements Consumer {
    private final Function1 action;
    ConsumerAdapter(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        action.invoke(obj);
    }
}
