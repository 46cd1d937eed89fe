package biz.i20.alridor.loyalty.points.view;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/**
 * Lets a one-argument function act as an Rx mapper; the result is returned unchanged.
 */
final class FunctionAdapter implements g_2 {
    private final l_2 function;

    FunctionAdapter(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object f(Object obj) {
        return function.l(obj);
    }
}
