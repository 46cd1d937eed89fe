package biz.i20.alridor.chat.channel.poster;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where an f_2 consumer is expected.
final class ConsumerAdapter implements Consumer {

    private final Function1 action;

    ConsumerAdapter(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        // The function's return value is discarded; only its side effect matters.
        action.invoke(value);
    }
}
