package biz.i20.alridor.favorites;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/**
 * Same adaptation as MappingFunction: forwards each input to the wrapped function and returns its
 * result.
 */
final class MappingFunctionWrapper implements g_2 {
    private final l_2 mapper;

    MappingFunctionWrapper(l_2 function1) {
        this.mapper = function1;
    }

    @Override
    public final Object f(Object p0) {
        return this.mapper
                .l(p0);
    }
}
