package biz.i20.alridor.news.attach;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

// Adapts a Kotlin function to an Rx consumer.
final class CallbackConsumer implements f_2 {
    private final l_2 action;

    CallbackConsumer(l_2 action) {
        this.action = action;
    }

    @Override
    public final void h(Object p1) {
        // Any value returned by the wrapped function is discarded.
        action.l(p1);
    }
}
