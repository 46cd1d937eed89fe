package biz.i20.alridor.rating;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Passes each received value to a Kotlin function.
final class FunctionConsumer implements Consumer {
    /**
     * Holds a Kotlin one-argument function.
     */
    private final Function1 callback;

    FunctionConsumer(Function1 func) {
        this.callback = func;
    }

    /**
     * Any value passed here goes to the callback unchecked; callers cast it themselves.
     */
    @Override
    public final void accept(Object value) {
        this.callback.invoke(value);
    }
}
