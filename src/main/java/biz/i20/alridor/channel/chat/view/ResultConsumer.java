package biz.i20.alridor.channel.chat.view;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Wraps a single-argument function as a consumer, so any emitted value is handed to the callback
 * and its result is dropped.
 */
final class ResultConsumer implements f_2 {
    private final l_2 callback;

    ResultConsumer(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void h(Object value) {
        callback.l(value);
    }
}
