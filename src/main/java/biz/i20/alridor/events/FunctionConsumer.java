package biz.i20.alridor.events;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a function to the consumer interface. The function's return value is not used.
 */
final class FunctionConsumer implements f_2 {
    private final l_2 function;

    FunctionConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object o) {
        kotlin.h0.d.l_2.f(function.l(o), "invoke(...)");
    }
}
