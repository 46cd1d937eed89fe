package biz.i20.alridor.chat.channel.poster;

import g.d.h0.f_2;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where an f_2 consumer is expected.
final class ConsumerAdapter implements f_2 {

    private final Function1 action;

    ConsumerAdapter(Function1 action) {
        this.action = action;
    }

    @Override
    public final void h(Object value) {
        // The function's return value is discarded; only its side effect matters.
        action.invoke(value);
    }
}
