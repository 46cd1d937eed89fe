package biz.i20.alridor.app.ui.component.recordworkshop.list;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a one-argument function to the stream's mapping interface by passing each value through.
 */
final class RecordFilterFunction
        implements
        g_2 {

    private final l_2 function;

    RecordFilterFunction(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object f(Object value) {
        return function.l(value);
    }
}
