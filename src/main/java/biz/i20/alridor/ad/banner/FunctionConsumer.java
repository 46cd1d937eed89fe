package biz.i20.alridor.ad.banner;

import kotlin.h0.c.l_2;

/**
 * Wraps a one-argument function as a consumer, asserting that its result is non-null.
 */
final class FunctionConsumer implements g.d.h0.f_2 {
    private final l_2 function;

    FunctionConsumer(l_2 p1) {
        this.function = p1;
    }

    @Override
    public final void h(Object obj) {
        kotlin.h0.d.l_2.f(this.function.l(obj),
                "invoke(...)");
    }
}
