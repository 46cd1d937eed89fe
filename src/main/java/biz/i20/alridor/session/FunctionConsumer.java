/*
 * Forwards each accepted value to the wrapped Function1 and discards its result; the status
 * subscription uses it to pass its error logger to subscribe.
 */
package biz.i20.alridor.session;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
