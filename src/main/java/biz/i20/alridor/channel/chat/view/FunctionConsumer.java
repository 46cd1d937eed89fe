package biz.i20.alridor.channel.chat.view;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer.
final class FunctionConsumer<T> implements Consumer<T> {
    /**
     * Held untyped, so any Kotlin one-argument function fits; its result is discarded.
     */
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    /**
     * Each emitted value is passed straight to the wrapped function.
     */
    @Override
    public final void accept(T t) {
        this.function.invoke(t);
    }
}
