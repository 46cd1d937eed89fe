package biz.i20.alridor.alert.ui;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a one-argument Kotlin function to the Rx consumer interface; the function's return value
 * is discarded.
 */
final class FunctionConsumer implements f_2 {
    private final l_2 function;

    FunctionConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object p1) {
        this.function.l(p1);
    }
}
