package biz.i20.alridor.news.edit;

import g.d.h0.f_2;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to the f_2 consumer interface by forwarding h to invoke.
 */
final class ActionConsumer implements f_2 {
    private final Function1 function;

    ActionConsumer(Function1 function) {
        this.function = function;
    }
    @Override
    public final void h(Object p0) {
        function.invoke(p0);
    }
}
