package biz.i20.alridor.ng.engine.manager.protobrain;

import g.d.h0.g_2;

/**
 * Bridges a Kotlin one-argument function to the Rx mapping interface.
 */
final class KotlinFunctionAdapter implements g_2 {

    private final kotlin.h0.c.l_2 function;

    KotlinFunctionAdapter(kotlin.h0.c.l_2 function) {
        this.function = function;
    }

    @Override
    public final Object f(Object obj) {
        return function.l(obj);
    }
}
