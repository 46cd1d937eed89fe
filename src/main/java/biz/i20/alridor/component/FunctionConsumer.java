package biz.i20.alridor.component;

import g.d.h0.f_2;

/**
 * Adapts a one-argument function to the consumer interface by forwarding each value to it.
 */
final class FunctionConsumer implements f_2 {
    private final kotlin.h0.c.l_2 function;

    FunctionConsumer(kotlin.h0.c.l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object value) {
        this.function.l(value);
    }
}
