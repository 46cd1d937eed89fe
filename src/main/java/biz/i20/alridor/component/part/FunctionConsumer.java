/*
 * Untyped Rx Consumer that passes each value to a Kotlin one-argument function; both pickers wrap
 * their error loggers in it.
 */
package biz.i20.alridor.component.part;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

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
