package biz.i20.alridor.util.image;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/** Adapts a Kotlin function to an Rx consumer. */
final class ResultConsumer implements f_2 {
    /**
     * Calls the function for each item and ignores its return value.
     */
    private final l_2 function;

    ResultConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object p1) {
        this.function.l(p1);
    }
}
