package biz.i20.alridor.util.image;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/** Adapts a Kotlin function to an Rx mapping function. */
final class FunctionFunc implements g_2 {
    /**
     * Maps each item through the Kotlin function and returns its result.
     */
    private final l_2 function;

    FunctionFunc(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object f(Object p1) {
        return this.function.l(p1);
    }
}
