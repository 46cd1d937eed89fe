package biz.i20.alridor.currentevent.ui;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Wraps a function as a consumer; the function's result must not be null.
 */
final class CurrentEventConsumer implements f_2 {
    private final l_2 function;

    CurrentEventConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object obj) {
        Object result = function.l(obj);
        // Only checks the result for null, then drops it.
        kotlin.h0.d.l_2.f(result, "invoke(...)");
    }
}
