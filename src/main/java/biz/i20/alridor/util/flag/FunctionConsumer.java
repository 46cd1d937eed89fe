package biz.i20.alridor.util.flag;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/** Adapts a Kotlin function to an Rx consumer. */
final class FunctionConsumer implements f_2 {
    private final l_2 function;

    /**
     * Holds the Kotlin function and calls it for every item the Rx chain delivers. Its return
     * value is discarded.
     */
    FunctionConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object p1) {
        function.l(p1);
    }
}
