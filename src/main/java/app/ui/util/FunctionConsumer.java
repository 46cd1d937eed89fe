package app.ui.util;

import kotlin.h0.c.l_2;

/**
 * Adapts a Kotlin function to the g.d.h0.f_2 callback, passing each value through.
 */
final class FunctionConsumer implements g.d.h0.f_2 {
    private final l_2 function;

    FunctionConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object obj) {
        this.function.l(obj);
    }
}
