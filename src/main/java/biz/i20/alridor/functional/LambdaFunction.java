package biz.i20.alridor.functional;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/**
 * Adapter para funcionar con lamdas, y que sea compatible con Rx
 */
final class LambdaFunction implements g_2 {

    private final l_2 function;

    LambdaFunction(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object f(Object t) {
        // Forwards the value to the wrapped function unchanged and returns whatever it produces.
        return function.l(t);
    }
}
