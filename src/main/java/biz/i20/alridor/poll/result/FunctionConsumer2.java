package biz.i20.alridor.poll.result;

import g.d.h0.f_2;

/**
 * Wraps a one-argument function as a stream consumer so method references can be chained; the
 * function's return value is dropped.
 */
final class FunctionConsumer2 implements f_2 {
    private final kotlin.h0.c.l_2 function;

    FunctionConsumer2(kotlin.h0.c.l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object p0) {
        function.l(p0);
    }
}
