package biz.i20.alridor.contest.interactor;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a Kotlin function to a mapping function and returns its result unchanged.
 */
final class FunctionMapper implements g_2 {

    private final l_2 function;

    FunctionMapper(l_2 function) {
        super();
        this.function = function;

    }

    @Override
    public final Object f(Object obj) {
        l_2 function = this.function;
        return function.l(obj);
    }
}
