package biz.i20.alridor.channel.post.data;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a single-argument function to the mapper interface for the list-mapping step.
 */
final class ListMapFunction implements g_2 {
    private final l_2 function;

    ListMapFunction(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object f(Object value) {
        return function.l(value);
    }
}
