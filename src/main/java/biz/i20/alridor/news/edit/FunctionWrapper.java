package biz.i20.alridor.news.edit;

import g.d.h0.g_2;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to the g_2 mapper interface by returning whatever invoke returns.
 */
final class FunctionWrapper implements g_2 {
    private final Function1 function;

    FunctionWrapper(Function1 function) {
        this.function = function;
    }
    @Override
    public final Object f(Object p0) {
        return function.invoke(p0);
    }
}
