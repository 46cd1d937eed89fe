package biz.i20.alridor.loyalty.points.view;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Runs a one-argument function as an Rx consumer; the non-null check on its return means the
 * function must not return null.
 */
final class ActionAdapter<T> implements f_2<T> {
    private final l_2 function;

    ActionAdapter(l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(T t) {
        Object result = function.l(t);
        kotlin.h0.d.l_2.f(result, "invoke(...)");
    }
}
