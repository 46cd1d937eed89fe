package biz.i20.alridor.eventworkshop.ui;

import kotlin.h0.c.l_2;

/**
 * Lets a Kotlin one-argument function act as a stream mapping function.
 */
final class FunctionAdapter implements g.d.h0.g_2 {
    private final l_2 function;

    FunctionAdapter(l_2 function){
        this.function = function;
    }

    @Override
    public final Object f(Object obj) {
        return function.l(obj);
    }
}
