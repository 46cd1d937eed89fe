package biz.i20.alridor.channel.post.data;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a single-argument function to the mapper interface so it can be passed to a map step.
 */
final class ApplyFunction implements g_2 {
    private final l_2 function;

    ApplyFunction(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object f(Object value) {
        return function.l(value);
    }
}
