package biz.i20.alridor.util.image.action;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/**
 * Lets a Kotlin one-argument function be passed where the Rx mapping function type is expected,
 * forwarding each value unchanged.
 */
final class KotlinFunctionAdapter implements g_2 {
    private final l_2 function;

    @Override
    public final Object f(Object value) {
        return this.function.l(value);
    }

    KotlinFunctionAdapter(l_2 function) {
        this.function = function;
    }
}
