package biz.i20.alridor.util.flag;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** Adapts a Kotlin function to an Rx consumer. */
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    /**
     * Holds the Kotlin function and calls it for every item the Rx chain delivers. Its return
     * value is discarded.
     */
    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}
