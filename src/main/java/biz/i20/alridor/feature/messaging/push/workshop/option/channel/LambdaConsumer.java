package biz.i20.alridor.feature.messaging.push.workshop.option.channel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** Passes every value it accepts on to a Kotlin function. */
final class LambdaConsumer implements Consumer {
    private final Function1 callback;

    LambdaConsumer(Function1 callback) {
        this.callback = callback;
    }

    /**
     * Any value is passed on unchecked; the callback has to accept the stream's element type.
     */
    @Override
    public final void accept(Object it) {
        this.callback.invoke(it);
    }
}
