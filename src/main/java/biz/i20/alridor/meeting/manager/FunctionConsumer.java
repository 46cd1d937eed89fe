/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept passes each item to invoke and discards
 * the returned value.
 */
package biz.i20.alridor.meeting.manager;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    @Override
    public final void accept(Object t) {
        this.function.invoke(t);
    }

    FunctionConsumer(Function1 function) {
        this.function = function;
    }
}
