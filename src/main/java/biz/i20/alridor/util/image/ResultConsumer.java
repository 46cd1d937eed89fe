package biz.i20.alridor.util.image;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** Adapts a Kotlin function to an Rx consumer. */
final class ResultConsumer implements Consumer {
    /**
     * Calls the function for each item and ignores its return value.
     */
    private final Function1 function;

    ResultConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
