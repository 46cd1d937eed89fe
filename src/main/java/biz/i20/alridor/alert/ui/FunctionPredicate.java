package biz.i20.alridor.alert.ui;

import g.d.h0.h_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a Kotlin function to an Rx predicate. The result must be a non-null Boolean, or unboxing
 * fails.
 */
final class FunctionPredicate implements h_2 {
    private final l_2 function;

    FunctionPredicate(l_2 function) {
        this.function = function;
    }

    @Override
    public final boolean b(Object p1) {
        Object result = this.function.l(p1);
        return (Boolean) result;
    }
}
