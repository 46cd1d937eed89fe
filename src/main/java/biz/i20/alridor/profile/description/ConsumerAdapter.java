package biz.i20.alridor.profile.description;

import kotlin.h0.c.l_2;

/**
 * Wraps a one-argument handler so each value given to h is forwarded to it.
 */
final class ConsumerAdapter implements g.d.h0.f_2 {
    private final l_2 handler;

    ConsumerAdapter(l_2 handler) {
        this.handler = handler;
    }

    @Override
    public final void h(Object obj) {
        this.handler.l(obj);
    }
}
