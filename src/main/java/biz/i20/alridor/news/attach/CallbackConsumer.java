package biz.i20.alridor.news.attach;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer.
final class CallbackConsumer implements Consumer {
    private final Function1 action;

    CallbackConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        // Any value returned by the wrapped function is discarded.
        action.invoke(value);
    }
}
