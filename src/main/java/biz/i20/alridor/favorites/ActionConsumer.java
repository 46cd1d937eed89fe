package biz.i20.alridor.favorites;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a one-argument function to the consumer interface; the function's result is only
 * null-checked, then dropped.
 */
final class ActionConsumer implements f_2 {
    private final l_2 action;

    ActionConsumer(l_2 function1) {
        this.action = function1;
    }

    @Override
    public final void h(Object p0) {
        // Throws if the function returns null, so the wrapped function must return a non-null
        // value.
        kotlin.h0.d.l_2.f(
                this.action
                        .l(p0),
                "invoke(...)");
    }
}
