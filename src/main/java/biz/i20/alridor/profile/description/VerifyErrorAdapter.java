package biz.i20.alridor.profile.description;

import kotlin.h0.c.l_2;

/**
 * Adapts the verification error handler; h passes the received error on to it unchanged.
 */
final class VerifyErrorAdapter implements g.d.h0.f_2 {
    private final l_2 handler;

    VerifyErrorAdapter(l_2 handler) {
        this.handler = handler;
    }

    @Override
    public final void h(Object obj) {
        this.handler.l(obj);
    }
}
