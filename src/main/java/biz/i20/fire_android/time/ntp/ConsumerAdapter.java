package biz.i20.fire_android.time.ntp;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a one-argument function to the consumer interface and discards whatever that function
 * returns.
 */
final class ConsumerAdapter implements f_2 {
    private final l_2 function;

    ConsumerAdapter(l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object o) {
        this.function.l(o);
    }
}
