package biz.i20.alridor.gallery.list;

import kotlin.jvm.functions.Function1;

/**
 * Passes each emitted list to the wrapped function as a side effect, with the same behaviour as
 * FunctionConsumer.
 */
final class ListConsumer implements g.d.h0.f_2 {
    private final Function1 function;

    ListConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void h(Object t) {
        function.invoke(t);
    }
}
