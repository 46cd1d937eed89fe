package biz.i20.alridor.functional;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Adapter que trabaja con una lambda como opción de parametro
 */
final class LambdaConsumer implements f_2 {

    private final l_2 function;

    LambdaConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object t) {
        // Invokes the wrapped function and checks only that its result is non-null, then discards
        // it.
        kotlin.h0.d.l_2.f(function.l(t), "invoke(...)");
    }
}
