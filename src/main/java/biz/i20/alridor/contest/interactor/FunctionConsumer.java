package biz.i20.alridor.contest.interactor;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a Kotlin function to a consumer. The function's result must not be null, and is otherwise
 * discarded.
 */
final class FunctionConsumer implements f_2 {

    FunctionConsumer(l_2 function) {
        super();
        this.function = function;
    }

    private final l_2 function;

    @Override
    public final void h(Object obj) {
        l_2 function = this.function;
        kotlin.h0.d.l_2.f(function.l(obj), "invoke(...)");

    }
}
