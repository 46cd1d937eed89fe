package biz.i20.alridor.gallery.list;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-argument Kotlin function to the Rx consumer interface, discarding its result.
 */
final class FunctionConsumer implements g.d.h0.f_2 {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void h(Object t) {
        function.invoke(t);
    }
}
