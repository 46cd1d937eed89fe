package biz.i20.alridor.ng.engine.manager.protobrain;

import g.d.h0.f_2;

/**
 * Adapts a Kotlin function to the Rx consumer interface; the returned value is discarded.
 */
final class FunctionConsumer implements f_2 {

    private final kotlin.h0.c.l_2 function;

    FunctionConsumer(kotlin.h0.c.l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object obj) {
        kotlin.h0.d.l_2.f(this.function.l(obj), "invoke(...)");
    }
}
